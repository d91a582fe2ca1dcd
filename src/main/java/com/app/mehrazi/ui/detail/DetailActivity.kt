/*
 * Shows one product's detail screen: it loads the product by the id passed in the intent, fills
 * the cover, price, description, file list and comment preview, and lets the user favorite, share,
 * comment on, buy or open the product. Each server call goes through a RequestHelper whose
 * Resource states (Loading, Error, Success) are handled by a matching Observer that updates the
 * views. The loaded product is kept in the product field, and most click handlers do nothing until
 * it is set. Opening a product runs a chain of checks (purchase, login, storage permission, file
 * on disk), and the storage-permission step resumes through permissionResult.
 */
package com.app.mehrazi.ui.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.app.mehrazi.R
import com.app.mehrazi.data.models.CommentModel
import com.app.mehrazi.data.models.ProductFileModel
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.DetailCallback
import com.app.mehrazi.data.remote.callbacks.FavoriteCallback
import com.app.mehrazi.data.remote.callbacks.NormalCallback
import com.app.mehrazi.databinding.ActivityDetailBinding
import com.app.mehrazi.databinding.DialogCommentBinding
import com.app.mehrazi.ui.auth.login.LoginActivity
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.detail.comments.CommentsActivity
import com.app.mehrazi.ui.image_full.ImageFullScreenActivity
import com.app.mehrazi.ui.products.ProductFileAdapter
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.utils.AppFolders
import com.app.mehrazi.utils.dp
import com.app.mehrazi.utils.getScreenWidth
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.setPrice
import com.app.mehrazi.utils.setTextHtml
import com.app.mehrazi.utils.shake
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible
import com.bumptech.glide.Glide
import java.io.File

/**
 * Needs productId from the intent before getData runs, so onCreate reads the argument first and
 * sets up both lists before the first request.
 */
class DetailActivity : BaseActivity() {

    private lateinit var binding: ActivityDetailBinding

    /**
     * Stays null until the detail request succeeds, and is replaced on every later success, for
     * example after a reload.
     */
    private var product: ProductModel? = null
    /**
     * Stays 0L when the intent has no PRODUCT_ID extra, and that 0 is still sent to the detail,
     * favorite and comment requests.
     */
    private var productId: Long = 0L

    private val mainRequest: RequestHelper<DetailCallback> by lazy { RequestHelper<DetailCallback>() }
    private val favoriteRequest: RequestHelper<FavoriteCallback> by lazy { RequestHelper<FavoriteCallback>() }

    private val fileAdapter: ProductFileAdapter by lazy { ProductFileAdapter() }

    private val commentAdapter: CommentAdapter by lazy { CommentAdapter() }
    private val commentRequest: RequestHelper<NormalCallback> by lazy { RequestHelper<NormalCallback>() }

    /**
     * Holds only the most recently built comment dialog, so the progress helpers and the success
     * handler act on the dialog currently on screen.
     */
    private var commentDialog: AlertDialog? = null
    private var commentDialogBinding: DialogCommentBinding? = null

    /**
     * Handles the detail request: loading and error switch uiStatusView, and on success the
     * response fills every section and both adapters.
     */
    private val observer = Observer<Resource<DetailCallback>> {
        when (it) {
            is Resource.Loading -> binding.uiStatusView.loading()
            is Resource.Error -> {
                binding.uiStatusView.error()
                showError(it)
            }
            is Resource.Success -> {
                binding.uiStatusView.normal()
                it.response?.run {
                    // The field must be set before checkFavorite runs, because checkFavorite reads
                    // the activity's product field, not the response.
                    this@DetailActivity.product = this.product
                    //show cover
                    Glide.with(this@DetailActivity)
                        .load(product.image).override(dp(170), dp(200))
                        .into(binding.imgCover)

                    checkFavorite()

                    binding.txtTitle.text = product.title
                    binding.txtToolbarTitle.text = product.title

                    // Only the exact string "0" counts as free, and a free product always gets the
                    // view label whatever its purchased flag is.
                    if (product.price == "0") {
                        binding.txtPrice.text = getString(R.string.free)
                        binding.txtBuy.text = getString(R.string.view)
                    } else {
                        binding.txtPrice.setPrice(product.price)
                        if (product.purchased) {
                            binding.txtBuy.text = getString(R.string.view)
                        } else {
                            binding.txtBuy.text = getString(R.string.buy)
                        }
                    }

                    binding.txtDesc.setTextHtml(product.description)

                    //files
                    if (product.price != "0" && !product.purchased || files.isEmpty()) {
                        // Because && binds tighter than ||, the files are hidden when the product
                        // is paid and not purchased, or when there are no files at all. For
                        // example, a free product with no files still shows txtBuy.
                        binding.recyclerFiles.gone()
                        binding.txtBuy.visible()
                    } else {
                        binding.recyclerFiles.visible()
                        binding.txtBuy.gone()
                    }

                    //comments
                    if (comments.isNullOrEmpty()) {
                        binding.linearComment.gone()
                    } else {
                        binding.linearComment.visible()
                    }
                    // When comments is null, the adapter keeps its previous items, but
                    // linearComment is already hidden above.
                    comments?.run {
                        commentAdapter.apply {
                            clear()
                            addData(this@run)
                        }
                    }

                    // Clearing before addData keeps a reload from duplicating file rows.
                    fileAdapter.apply {
                        clear()
                        addData(files)
                    }
                }

            }
        }
    }

    /**
     * Writes the server's is_favorite back into the cached product, so the next tap sends the
     * opposite action, then redraws the heart icon.
     */
    private val favoriteObserver = Observer<Resource<FavoriteCallback>> {
        when (it) {
            is Resource.Loading -> showProgress()
            is Resource.Error -> {
                hideProgress()
                showError(it)
            }
            is Resource.Success -> {
                hideProgress()
                it.response?.let { resp ->
                    product?.is_favorite = resp.is_favorite
                    checkFavorite()
                }
            }
        }
    }

    /**
     * On success, closes the dialog, so the typed text is discarded. On error, the dialog stays
     * open with its text so the user can resubmit.
     */
    private val commentObserver = Observer<Resource<NormalCallback>> {
        when (it) {
            is Resource.Loading -> showCommentAddProgress()
            is Resource.Error -> {
                hideCommentAddProgress()
                showError(it)
            }
            is Resource.Success -> {
                hideCommentAddProgress()
                commentDialog?.dismiss()
                toast(R.string.comment_submit_success)
            }
        }
    }

    companion object {
        /**
         * Starts DetailActivity itself and also returns the intent, so callers must not start it
         * again.
         */
        fun sendIntent(context: Context, productId: Long): Intent {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("PRODUCT_ID", productId)
            context.startActivity(intent)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkArgument()
        initFileRecycler()
        initCommentRecycler()

        getData()

    }

    private fun checkArgument() {
        productId = intent.getLongExtra("PRODUCT_ID", 0L)
    }

    /**
     * Every click handler that needs the product checks for null first, so taps made before the
     * first successful load are ignored.
     */
    override fun listeners() {
        binding.uiStatusView.listener = object : UiStatusView.UiStatusListener {
            override fun onLoading() {
                binding.nestedContent.gone()
            }

            override fun onError() {
                binding.nestedContent.gone()
            }

            override fun onNormal() {
                binding.nestedContent.visible()
            }

            override fun onEmpty() {
                binding.nestedContent.gone()
            }

            // Retrying from the error view reruns the same detail request with the same productId.
            override fun onReload() {
                getData()
            }
        }

        binding.imgCover.setOnClickListener {
            product?.let {
                ImageFullScreenActivity.sendIntent(this, it.image)
            }
        }

        // Fades the toolbar backdrop in over the first 250dp of scroll. With height = dp(250),
        // scrollY 0 gives alpha 0 and half that distance gives 0.5. Once scrollY reaches height,
        // alpha is at least 1 and the toolbar switches to a solid white background with a 1dp
        // elevation.
        binding.nestedContent.viewTreeObserver.addOnScrollChangedListener {
            val height = dp(250)
            val alpha = 1 - (height - binding.nestedContent.scrollY) / height.toFloat()
            binding.frameToolbarBack.alpha = alpha

            if (alpha >= 1F) {
                binding.frameToolbar.setBackgroundResource(R.color.white)
                binding.frameToolbar.elevation = dp(1).toFloat()
            } else {
                binding.frameToolbar.background = null
                binding.frameToolbar.elevation = 0F
            }

        }

        binding.imgBack.setOnClickListener { finish() }

        // Favoriting requires login. Without a loaded product, the request is not sent, which
        // keeps the product!! in favorite from being reached with null.
        binding.imgFavorite.setOnClickListener {

            if (!isLogin()) {
                LoginActivity.sendIntent(this)
                return@setOnClickListener
            }

            product?.let { favorite() }
        }

        // The share text is the title, the first 200 characters of the raw description with " ..."
        // always appended, and the update_link from setting(). The description is the same string
        // that txtDesc renders through setTextHtml.
        binding.imgShare.setOnClickListener {
            product?.let {
                val shareBody = it.title + "\n\n" +
                        it.description.take(200) + " ..." +
                        "\n\n\n" + setting().update_link
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, it.title)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        resources.getString(R.string.share_with)
                    )
                )
            }
        }

        // Called without a file, so openProduct targets the product's own file rather than one
        // entry of the list.
        binding.txtBuy.setOnClickListener {
            product?.let {
                openProduct()
            }
        }

        binding.txtAllComments.setOnClickListener {
            product?.let {
                CommentsActivity.sendIntent(
                    this, productId, it.title
                )
            }
        }

        binding.txtCommentSubmit.setOnClickListener {
            if (!isLogin()) {
                LoginActivity.sendIntent(this)
                return@setOnClickListener
            }

            showCommentDialog()
        }

    }

    private fun initFileRecycler() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerFiles.layoutManager = layoutManager
        binding.recyclerFiles.adapter = fileAdapter
        // Nested scrolling is off so the file list moves with nestedContent instead of scrolling
        // on its own.
        binding.recyclerFiles.isNestedScrollingEnabled = false

        fileAdapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is ProductFileModel) {
                    product?.let {
                        openProduct(obj)
                    }
                }
            }

        }
    }

    private fun initCommentRecycler() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerComments.layoutManager = layoutManager
        binding.recyclerComments.adapter = commentAdapter
        commentAdapter.horizontal = true
        // Each comment card is three quarters of the screen width, for example 1080px gives 810px,
        // so the next card peeks in at the edge. PagerSnapHelper then snaps one card at a time.
        commentAdapter.width = (getScreenWidth() * 3f / 4f).toInt()

        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerComments)

        commentAdapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is CommentModel) {
                    // Tapping any comment card behaves like tapping the all-comments link, which
                    // opens the full list.
                    binding.txtAllComments.performClick()
                }
            }

        }
    }

    /**
     * Detaches the observer, issues the detail call with productId and the current token, and
     * observes the result with this activity as lifecycle owner. favorite and commentAdd follow
     * the same pattern with their own helper and observer.
     */
    private fun getData() {
        mainRequest.removeObserver(observer)
            .getResult(this) {
                RetrofitAdapter.create().detail(productId, token())
            }
            .observe(this, observer)
    }

    private fun favorite() {
        // The action comes from the cached flag: "delete" if the product is already a favorite,
        // otherwise "add". The favorite click handler only calls this after its product null
        // check.
        val type = if (product!!.is_favorite) "delete" else "add"
        favoriteRequest.removeObserver(favoriteObserver)
            .getResult(this) {
                RetrofitAdapter.create().favorite(productId, type, token())
            }
            .observe(this, favoriteObserver)
    }

    /**
     * Does nothing before the first load, and afterwards picks the filled or outline heart from
     * is_favorite.
     */
    private fun checkFavorite() {
        product?.run {
            if (product!!.is_favorite) {
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite_fill)
            } else {
                binding.imgFavorite.setImageResource(R.drawable.ic_favorite)
            }
        }
    }

    private fun showCommentDialog() {
        // Returns early so repeated taps cannot stack a second dialog over one still showing.
        if (commentDialog?.isShowing == true) return

        // A fresh binding and dialog are built on every showing, replacing the fields, so nothing
        // typed in an earlier dialog carries over.
        commentDialogBinding = DialogCommentBinding.inflate(layoutInflater, null, false)
        commentDialog = AlertDialog.Builder(this).run {
            setView(commentDialogBinding!!.root)
            create()
        }

        // A transparent window background leaves only the inflated layout visible, and the
        // animation style applies to the dialog's enter and exit.
        commentDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commentDialog!!.window?.attributes?.windowAnimations = R.style.AlertDialogAnimation

        commentDialog!!.show()

        commentDialogBinding!!.btnNegative.setOnClickListener {
            commentDialog?.dismiss()
        }

        commentDialogBinding!!.btnPositive.setOnClickListener {
            val comment = commentDialogBinding!!.edtContent.text.toString()
            // Input of 5 characters or fewer is rejected with focus and a shake. For example
            // "hello" is refused and "hello!" is sent.
            if (comment.length <= 5) {
                commentDialogBinding!!.edtContent.run {
                    requestFocus()
                    shake()
                }
                return@setOnClickListener
            }

            commentAdd(comment)
        }
    }

    private fun commentAdd(comment: String) {
        commentRequest.removeObserver(commentObserver)
            .getResult(this) {
                RetrofitAdapter.create().commentAdd(productId, comment, token())
            }
            .observe(this, commentObserver)
    }

    /**
     * Disables the button and blanks its text while progressSubmit shows, so a second submit
     * cannot start mid-request. hideCommentAddProgress restores the submit label.
     */
    private fun showCommentAddProgress() {
        commentDialogBinding?.btnPositive?.isEnabled = false
        commentDialogBinding?.btnPositive?.text = ""
        commentDialogBinding?.progressSubmit?.visible()
    }

    private fun hideCommentAddProgress() {
        commentDialogBinding?.btnPositive?.isEnabled = true
        commentDialogBinding?.btnPositive?.text = getString(R.string.submit)
        commentDialogBinding?.progressSubmit?.gone()
    }


    /**
     * Remembers which file was requested, so that permissionResult can retry the same target after
     * the storage permission is granted.
     */
    private var selectedProductFile: ProductFileModel? = null
    /**
     * Opening runs these steps in order. A paid, unpurchased product goes to the buy sheet, or to
     * login if the user is logged out. Next comes the storage permission. Then, if the decrypted
     * file is missing, a download dialog opens. Otherwise the file is opened from the product
     * folder of AppFolders. A null productFile means the product's own file.
     */
    fun openProduct(productFile: ProductFileModel? = null) {
        product?.run {
            selectedProductFile = productFile
            if (this.price != "0" && !this.purchased) {
                if (isLogin())
                    showBuySheet(this)
                else
                    LoginActivity.sendIntent(this@DetailActivity)

                return
            }

            // When checkPermission returns false, opening stops here and resumes from
            // permissionResult with OPEN_PRODUCT_REQUEST_CODE.
            if (!checkPermission(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), OPEN_PRODUCT_REQUEST_CODE
                )
            ) return

            // Existence is checked at decryptedLink() for the chosen target, and the download
            // dialog always receives the loaded product as its last argument.
            if (productFile == null) {
                if (!File(this.decryptedLink()).exists()) {
                    showDownloadDialog(
                        this.title,
                        fileName(),
                        this.decryptedLink(),
                        this
                    )
                    return
                }
            } else {
                if (!File(productFile.decryptedLink()).exists()) {
                    showDownloadDialog(
                        productFile.title,
                        productFile.fileName(),
                        productFile.decryptedLink(),
                        product!!
                    )
                    return
                }
            }

            // The file is opened by name from AppFolders' product folder, not from the path
            // checked above.
            if (productFile == null)
                openFile(AppFolders.getInstance(this@DetailActivity).product(fileName()))
            else
                openFile(AppFolders.getInstance(this@DetailActivity).product(productFile.fileName()))
        }
    }

    /**
     * A denial leaves the screen unchanged. A grant reruns openProduct with the saved file, which
     * repeats the purchase and permission checks before opening.
     */
    override fun permissionResult(granted: Boolean, requestCode: Int) {
        if (granted) {
            openProduct(selectedProductFile)
        }
    }

}
