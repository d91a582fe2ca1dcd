/*
 * Provides shared behaviour for the app's activities: it runs listeners() once a content view is
 * set, shows the buy, payment-result, options, question, progress and download dialogs, and
 * handles runtime permissions. A purchase goes from showBuySheet to buy, and the RequestHelper
 * result is passed to handleBuyResult, which shows or hides the progress dialog and on success
 * opens the returned payment link. showDownloadDialog streams a file over HTTP on an IO coroutine
 * and encrypts it to disk. It posts progress back through lifecycleScope and, when done, passes
 * the path to openFile, which picks a reader by MIME type and records the product. Each dialog
 * field also acts as a guard, so calling a show method while its dialog is still showing does
 * nothing.
 */
package com.app.mehrazi.ui.base

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.mehrazi.BuildConfig
import com.app.mehrazi.R
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.data.local.SettingHolder
import com.app.mehrazi.data.models.OptionModel
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.data.models.SettingModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.BuyCallback
import com.app.mehrazi.databinding.DialogDownloadBinding
import com.app.mehrazi.databinding.DialogOptionsBinding
import com.app.mehrazi.databinding.DialogProgressBinding
import com.app.mehrazi.databinding.DialogQuestionBinding
import com.app.mehrazi.databinding.LayoutToolbarBinding
import com.app.mehrazi.databinding.SheetBuyBinding
import com.app.mehrazi.databinding.SheetPayResultBinding
import com.app.mehrazi.ui.detail.epub.EpubReaderActivity
import com.app.mehrazi.ui.detail.pdf.PdfReaderActivity
import com.app.mehrazi.ui.tools.AdapterListener
import com.app.mehrazi.ui.tools.OptionAdapter
import com.app.mehrazi.ui.tools.QuestionDialogListener
import com.app.mehrazi.utils.AppFolders
import com.app.mehrazi.utils.JealousSky2
import com.app.mehrazi.utils.getMimeType
import com.app.mehrazi.utils.setPrice
import com.app.mehrazi.utils.setTextColorRes
import com.app.mehrazi.utils.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * Subclasses must implement listeners(). They can override permissionResult to get the combined
 * outcome of a permission request that checkPermission started.
 */
abstract class BaseActivity() : AppCompatActivity() {
    /**
     * Each dialog reference is kept so its show method can return early while it is showing and so
     * later callbacks can dismiss it. downloadDialog is protected, so subclasses can reach it too.
     */
    private var buySheet: BottomSheetDialog? = null
    private var questionDialog: AlertDialog? = null
    protected var downloadDialog: AlertDialog? = null
    private var payResultSheet: BottomSheetDialog? = null
    private var optionsDialog: AlertDialog? = null
    private var progressDialog: Dialog? = null

    /**
     * The helper is created on the first purchase and reused afterwards. buy() detaches
     * buyObserver before each new request and attaches it again afterwards, so only one observer
     * is registered at a time.
     */
    private val buyRequest by lazy { RequestHelper<BuyCallback>() }
    private val buyObserver = Observer<Resource<BuyCallback>> { handleBuyResult(it) }

    /**
     * This is registered as a property initializer, which meets the Activity Result API's rule
     * that registration happens before the activity starts. The empty callback means nothing runs
     * when the user returns from the settings screen.
     */
    private val permissionsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    abstract fun listeners()
    open fun permissionResult(granted: Boolean, requestCode: Int) {}

    /**
     * Only this View overload is overridden, so listeners() runs right after a binding root is
     * set. Calling setContentView with a layout id does not trigger it.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        listeners()
    }

    fun initToolbar(toolbarBinding: LayoutToolbarBinding, title: String) {
        toolbarBinding.imgBack.setOnClickListener { onBackPressed() }
        toolbarBinding.txtToolbarTitle.text = title
    }

    /**
     * These are thin accessors over the holder singletons; token() is the value sent with the buy
     * request.
     */
    fun setting(): SettingModel = SettingHolder.getInstance(this).get()
    fun isLogin() = LoginHolder.getInstance(this).isLogin()
    fun token() = LoginHolder.getInstance(this).getUserToken()

    /**
     * The sheet is built again each time it opens. Tapping continue sends the product id together
     * with whatever off code was typed, which may be an empty string.
     */
    fun showBuySheet(model: ProductModel) {
        if (buySheet?.isShowing == true) return

        buySheet = BottomSheetDialog(this, R.style.BottomSheetDialog)

        val sheetBinding = SheetBuyBinding.inflate(layoutInflater, null, false)
        buySheet?.setContentView(sheetBinding.root)
        buySheet?.show()
        // Setting the state after show() makes the sheet open fully instead of at its peek height.
        buySheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        sheetBinding.txtTitle.text = model.title
        sheetBinding.txtPrice.setPrice(model.price)

        sheetBinding.txtContinue.setOnClickListener {
            val offCode = sheetBinding.edtOffCode.text.toString()
            buy(model.id, offCode)
        }
    }

    private fun buy(productId: Long, offCode: String) {
        buyRequest.removeObserver(buyObserver)
            .getResult(this) {
                RetrofitAdapter.create().buyStart(productId, offCode, token())
            }
            .observe(this, buyObserver)
    }

    /**
     * Loading shows the shared progress dialog, and both Error and Success hide it first. Status
     * codes 460, 461 and 470 each map to their own message string; any other code falls through to
     * showError. On success the buy sheet closes and, if a response is present, its start_pay_link
     * is handed to whichever app handles ACTION_VIEW.
     */
    private fun handleBuyResult(resource: Resource<BuyCallback>) {
        when (resource) {
            is Resource.Loading -> showProgress()
            is Resource.Error -> {
                hideProgress()

                when (resource.statusCode) {
                    460 -> toast(R.string.gateway_error)
                    461 -> toast(
                        R.string.product_already_purchased
                    )
                    470 -> toast(R.string.off_code_not_exist)
                    else -> showError(resource)
                }
            }
            is Resource.Success -> {
                hideProgress()

                buySheet?.dismiss()

                resource.response?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.start_pay_link))
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The title colour shows the outcome: green on success, red otherwise. The ok button only
     * dismisses the sheet.
     */
    protected fun showPayResult(title: String, message: String, success: Boolean) {
        if (payResultSheet?.isShowing == true) return

        payResultSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)

        val sheetBinding = SheetPayResultBinding.inflate(layoutInflater, null, false)
        payResultSheet?.setContentView(sheetBinding.root)
        payResultSheet?.show()
        payResultSheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        sheetBinding.txtTitle.text = title
        sheetBinding.txtText.text = message
        sheetBinding.btnOk.setOnClickListener { payResultSheet?.dismiss() }

        if (success)
            sheetBinding.txtTitle.setTextColorRes(R.color.green)
        else
            sheetBinding.txtTitle.setTextColorRes(R.color.red)
    }

    /**
     * Any argument left null falls back to the product's title, fileName() or decryptedLink().
     * Touching outside does not close the dialog, so the cancel text is the way to stop it.
     * Cancelling the dialog cancels downloadJob through the listener set at the end.
     */
    fun showDownloadDialog(
        title: String? = null,
        fileName: String? = null,
        link: String? = null,
        product: ProductModel
    ) {
        if (downloadDialog?.isShowing == true) return

        val mTitle = title ?: product.title
        val mFileName = fileName ?: product.fileName()
        val mLink = link ?: product.decryptedLink()

        val dialogBinding = DialogDownloadBinding.inflate(layoutInflater, null, false)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogBinding.root)
        downloadDialog = builder.create()
        downloadDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        downloadDialog?.window?.attributes?.windowAnimations = R.style.AlertDialogAnimation
        downloadDialog?.setCanceledOnTouchOutside(false)
        downloadDialog?.show()

        dialogBinding.txtTitle.text = mTitle
        dialogBinding.txtPercent.text = "0%"
        dialogBinding.txtCancel.setOnClickListener { downloadDialog?.cancel() }

        // The job runs in its own IO scope rather than lifecycleScope, so every UI update inside
        // it is posted back through lifecycleScope to run on the main thread.
        val downloadJob = CoroutineScope(Dispatchers.IO).launch {
            delay(200)
            val outPutPath = AppFolders.getInstance(this@BaseActivity).product(mFileName)
            try {
                val okHttpClient = RetrofitAdapter.provideHttpClient()
                // execute() blocks, which is why this runs on Dispatchers.IO. A response that is
                // not successful is turned into an IOException, so it takes the same cleanup path
                // as a network failure.
                val response = okHttpClient.newCall(Request.Builder().url(mLink).build()).execute()
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("HTTP ${response.code}")
                }
                val body = response.body!!
                val inputStream = body.byteStream()
                val fileLength = body.contentLength()
                val input = BufferedInputStream(inputStream)

                // The cipher from this instance wraps the file stream, so bytes are encrypted as
                // they are written and the plain download is never written to disk.
                val jealousSky = JealousSky2.getInstance()
                jealousSky.initialize(
                    "ENCRYPTION_KEY_PLACEHOLDER",
                    "ENCRYPTION_IV_PLACEHOLDER"
                )

                // Downloaded content is stored encrypted on disk
                val output = CipherOutputStream(
                    FileOutputStream(File(outPutPath)),
                    jealousSky.getCipher(Cipher.ENCRYPT_MODE)
                )

                // Reads up to 1024 bytes at a time. count holds how many bytes were actually read,
                // which can be fewer than the buffer size, usually on the last read.
                val data = ByteArray(1024)
                var total: Long = 0
                var count: Int
                // The nested use() calls close both streams even when an exception is thrown.
                // Closing the CipherOutputStream runs the cipher's final step, so the file is
                // complete only after this block exits.
                input.use {
                    output.use {
                        while (input.read(data).also { count = it } != -1) {
                            // A cancelled dialog stops the download here.
                            ensureActive()
                            total += count.toLong()
                            lifecycleScope.launch {
                                // The percentage comes from bytes read so far against
                                // Content-Length, multiplied in Long before the conversion. For
                                // example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                                val percent = (total * 100 / fileLength).toInt()
                                dialogBinding.progressBar.progress = percent
                                dialogBinding.txtPercent.text = "$percent%"
                            }
                            output.write(data, 0, count)
                        }

                        output.flush()
                    }
                }

                // On the main thread the dialog closes and openFile receives the path of the
                // encrypted file.
                lifecycleScope.launch {
                    downloadDialog?.dismiss()
                    openFile(outPutPath, product)
                }
            } catch (e: Exception) {
                // Any failure, including cancellation, deletes the partial file. Cancellation,
                // which comes from the dialog's cancel listener, then ends without a message.
                // Other errors close the dialog and show a failure toast.
                File(outPutPath).delete()
                if (e is CancellationException) return@launch

                lifecycleScope.launch {
                    downloadDialog?.dismiss()
                    toast(R.string.download_failed)
                }
            }
        }

        // This is set after launch so the listener can reference the job. Cancellation takes
        // effect at the next ensureActive() check inside the read loop.
        downloadDialog?.setOnCancelListener { downloadJob.cancel() }
    }

    /**
     * The reader is chosen from the file's MIME type. EPUB opens EpubReaderActivity with the
     * product id, PDF opens PdfReaderActivity with the path, and any other type only shows a
     * toast. The EPUB branch requires a non-null product.
     */
    fun openFile(filePath: String, product: ProductModel? = null) {
        val mimeType = File(filePath).getMimeType()
        when {
            mimeType == "application/epub+zip" -> {
                saveToStudying(product)
                EpubReaderActivity.sendIntent(this, product!!.id, filePath)
            }
            mimeType == "application/pdf" -> {
                saveToStudying(product)
                PdfReaderActivity.sendIntent(this, filePath)
            }
            else -> {
                toast(R.string.invalid_file_format)
            }
        }
    }

    /**
     * A null product is skipped. Otherwise the product is added to the studying table in a
     * background IO coroutine, and the caller does not wait for the result.
     */
    private fun saveToStudying(product: ProductModel?) {
        if (product == null) return

        CoroutineScope(Dispatchers.IO).launch {
            DbHolder.getInstance(this@BaseActivity).studyingDao().add(product)
        }
    }

    /**
     * Picking an item closes the dialog before the caller's listener runs with the position and
     * the model. Clicked objects that are not OptionModel are ignored.
     */
    protected open fun showOptionsSheet(
        list: ArrayList<OptionModel>,
        listener: (Int, OptionModel) -> Unit
    ) {
        if (optionsDialog?.isShowing == true) return

        val dialogBinding = DialogOptionsBinding.inflate(layoutInflater, null, false)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogBinding.root)
        optionsDialog = builder.create()
        optionsDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        optionsDialog?.window?.attributes?.windowAnimations = R.style.AlertDialogAnimation

        optionsDialog?.show()

        val layoutManager = LinearLayoutManager(this)
        dialogBinding.recyclerView.layoutManager = layoutManager

        val adapter = OptionAdapter()
        dialogBinding.recyclerView.adapter = adapter
        adapter.addData(list)

        adapter.listener = object : AdapterListener {
            override fun onItemClick(position: Int, obj: Any) {
                if (obj is OptionModel) {
                    optionsDialog?.dismiss()
                    listener(position, obj)
                }
            }
        }
    }

    /**
     * The parameters are string resource ids, not text. The dialog is passed to the listener
     * rather than dismissed here, so each listener decides whether to close it.
     */
    open fun showQuestionDialog(
        title: Int,
        desc: Int,
        positiveButtonTitle: Int,
        negativeButtonTitle: Int,
        listener: QuestionDialogListener
    ) {
        if (questionDialog?.isShowing == true) return

        val dialogBinding = DialogQuestionBinding.inflate(layoutInflater, null, false)

        val builder = AlertDialog.Builder(this)
        builder.setView(dialogBinding.root)
        questionDialog = builder.create()
        questionDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        questionDialog?.window?.attributes?.windowAnimations = R.style.AlertDialogAnimation

        questionDialog?.show()

        dialogBinding.txtTitle.text = getString(title)
        dialogBinding.txtDesc.text = getString(desc)
        dialogBinding.btnPositive.text = getString(positiveButtonTitle)
        dialogBinding.btnNegative.text = getString(negativeButtonTitle)

        dialogBinding.btnNegative.setOnClickListener { listener.onNegativeClick(questionDialog) }
        dialogBinding.btnPositive.setOnClickListener { listener.onPositiveClick(questionDialog) }
    }

    fun goToSettingForPermission() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * A statusCode of -1 shows the error's own message. Any other code shows errorText() in debug
     * builds and a generic connection message in release builds.
     */
    fun showError(res: Resource.Error) {
        if (res.statusCode == -1)
            toast(res.message)
        else
            if (BuildConfig.DEBUG)
                toast(res.errorText())
            else
                toast(R.string.error_connection)
    }

    /**
     * Stops at the first permission not yet granted, requests the whole array at once and returns
     * false. The answer arrives later in onRequestPermissionsResult with the same requestCode.
     * Returns true only when every permission is already granted, which includes an empty array.
     */
    fun checkPermission(permissions: Array<String>, requestCode: Int): Boolean {
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    requestCode
                )
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // This stays true only if every result is granted. An empty grantResults array also leaves
        // it true.
        var isGranted = true

        grantResults.forEachIndexed { index, grantResult ->
            if (grantResult != PackageManager.PERMISSION_GRANTED) {

                isGranted = false

                // A denial with no rationale to show usually means the user chose not to be asked
                // again. In that case the app settings screen is opened so the permission can be
                // enabled by hand.
                val neededShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permissions[index]
                    )

                if (!neededShowRationale) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    permissionsResultLauncher.launch(intent)
                }
            }
        }

        // Subclasses receive one combined result per request, after any settings screen has been
        // launched.
        permissionResult(isGranted, requestCode)
    }

    /**
     * A fresh dialog is built on each show. Touching outside does not close it, and hideProgress
     * is the method that dismisses it.
     */
    fun showProgress() {
        if (progressDialog?.isShowing == true) return
        progressDialog = Dialog(this)
        val dialogBinding = DialogProgressBinding.inflate(layoutInflater, null, false)

        progressDialog?.setContentView(dialogBinding.root)
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    companion object {
        const val OPEN_PRODUCT_REQUEST_CODE = 5974
    }
}
