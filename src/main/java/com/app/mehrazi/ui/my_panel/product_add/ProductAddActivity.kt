/*
 * Screen for creating a new product or editing one passed in through the intent, then submitting
 * it as a multipart request. onCreate reads the optional product, fills the form, loads categories
 * from the local database on an IO coroutine into the spinner, and registers the permission and
 * picker launchers that the image and file buttons use. On submit the fields are checked in a
 * fixed order, then multipart parts are built from the text fields and the copied image and file,
 * and an add or update call goes through mainRequest, whose results all flow into the one shared
 * observer. The files held in copiedImage and copiedFile are read at submission and deleted in
 * onDestroy.
 */
package com.app.mehrazi.ui.my_panel.product_add

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.mehrazi.R
import com.app.mehrazi.data.local.DbHolder
import com.app.mehrazi.data.models.ProductModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.callbacks.NormalCallback
import com.app.mehrazi.databinding.ActivityProductAddBinding
import com.app.mehrazi.databinding.DialogUploadBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.utils.FileUtils
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.shake
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible
import io.github.lizhangqu.coreprogress.ProgressHelper
import io.github.lizhangqu.coreprogress.ProgressListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProductAddActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen itself and also returns the Intent it built. Passing null (the
         * default) opens it in add mode, and passing a ProductModel opens it in edit mode; the
         * product is stored under the "PRODUCT" key that checkArguments reads back.
         */
        fun sendIntent(context: Context, product: ProductModel? = null): Intent {
            val intent = Intent(context, ProductAddActivity::class.java)
            intent.putExtra("PRODUCT", product)
            context.startActivity(intent)
            return intent
        }
    }

    /**
     * Assigned in onCreate, so any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityProductAddBinding
    /**
     * Null means add mode. A non-null value changes the toolbar title, drops the image and file
     * requirement, sends the update call instead of the add call and picks the edit success toast.
     */
    private var product: ProductModel? = null
    /**
     * Matches the spinner entries after the leading "choose" placeholder, so spinner position p
     * maps to categoryIds[p - 1]; for example, position 3 gives categoryIds[2].
     */
    private val categoryIds = ArrayList<Long>()
    /**
     * Created on first use and reused for every submit, which is why each submit detaches the
     * shared observer before observing again.
     */
    private val mainRequest: RequestHelper<NormalCallback> by lazy { RequestHelper<NormalCallback>() }
    /**
     * Stays null until a pick fills it. In add mode both files are required. A non-null copiedFile
     * also makes productAddOrEdit show the upload progress dialog.
     */
    var copiedImage: File? = null
    var copiedFile: File? = null
    /**
     * Kept so that a second submit while the dialog is showing can be ignored, and so that the
     * observer and the cancel path can dismiss it.
     */
    var uploadDialog: AlertDialog? = null

    /**
     * All four launchers are assigned in initPermissions from onCreate; registerForActivityResult
     * must run before the activity reaches STARTED.
     */
    private lateinit var requestGetImage: ActivityResultLauncher<Intent>
    private lateinit var requestGetFile: ActivityResultLauncher<Intent>
    private lateinit var requestGetImagePermission: ActivityResultLauncher<Array<String>>
    private lateinit var requestGetFilePermission: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the toolbar title, initCategorySpinner and the prefill below, because
        // all three read product.
        checkArguments()
        if (product == null)
            initToolbar(binding.layoutToolbar, getString(R.string.product_add))
        else
            initToolbar(binding.layoutToolbar, getString(R.string.product_edit))

        initCategorySpinner()

        initPermissions()


        binding.edtTitle.requestFocus()

        // Edit mode only: the text fields are prefilled from the product. Its category is selected
        // later, once initCategorySpinner finishes.
        product?.let {
            binding.edtTitle.setText(it.title)
            binding.edtPrice.setText(it.price)
            binding.edtDesc.setText(it.description)

            try {
                // showModelNames runs on an IO-dispatcher coroutine, off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    showModelNames(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun checkArguments() {
        // Without the extra, product stays null and the screen is in add mode. The cast throws
        // ClassCastException if the extra is some other Serializable.
        intent.getSerializableExtra("PRODUCT")?.let {
            product = it as ProductModel
        }
    }

    override fun listeners() {
        // Neither picker opens directly here. Each button first requests read and write storage
        // permission, and the picker is launched from the matching permission callback in
        // initPermissions.
        binding.txtImage.setOnClickListener {
            requestGetImagePermission.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

        binding.txtFile.setOnClickListener {
            requestGetFilePermission.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

        // Checks run in this order: title, category, price digits, minimum price, description,
        // then the image and file in add mode. The first failure focuses or shakes its field and
        // ends the click.
        binding.txtSubmit.setOnClickListener {
            val title = binding.edtTitle.text.toString()
            val price = binding.edtPrice.text.toString()
            val desc = binding.edtDesc.text.toString()

            if (title.isEmpty()) {
                binding.edtTitle.requestFocus()
                binding.edtTitle.shake()
                return@setOnClickListener
            }

            // Position 0 is the "choose" placeholder added first in initCategorySpinner.
            if (binding.spinnerCategory.selectedItemPosition == 0) {
                binding.frameCategory.shake()
                return@setOnClickListener
            }

            val categoryId = categoryIds[binding.spinnerCategory.selectedItemPosition - 1]

            // Empty text passes isDigitsOnly. It then fails toLong below and lands in the catch,
            // which shows the invalid-price toast. A digit string too long for a Long takes the
            // same path.
            if (!TextUtils.isDigitsOnly(price)) {
                binding.edtPrice.requestFocus()
                binding.edtPrice.shake()
                return@setOnClickListener
            }

            try {
                // Zero is always accepted, as a free product. With a minimum of 1000, "0" and
                // "1500" pass and "500" shows the minimum-price toast.
                if (price.toLong() != 0L && price.toLong() < setting().minimum_product_price) {
                    binding.edtPrice.requestFocus()
                    toast(
                        getString(R.string.minimum_product_price, setting().minimum_product_price)
                    )
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                binding.edtPrice.requestFocus()
                toast(
                    getString(R.string.invalid_price))
                return@setOnClickListener
            }

            if (desc.isEmpty()) {
                binding.edtDesc.requestFocus()
                binding.edtDesc.shake()
                return@setOnClickListener
            }

            // Only new products must have both an image and a file. An edit may be submitted
            // without either, and the missing parts are then passed as null.
            if (product == null) {
                if (copiedImage == null) {
                    binding.frameImage.shake()
                    return@setOnClickListener
                }

                if (copiedFile == null) {
                    binding.frameFile.shake()
                    return@setOnClickListener
                }

            }

            productAddOrEdit(title, categoryId, price, desc)
        }
    }

    private fun initCategorySpinner() {
        // The database query runs on IO. categoryIds is filled in the same order as titleList, so
        // the p - 1 mapping holds. If the product's cid matches the category at index 2,
        // selectedPos becomes 3 because of the placeholder.
        CoroutineScope(Dispatchers.IO).launch {
            val list = DbHolder.getInstance(this@ProductAddActivity).categoryDao().getAll()
            var selectedPos = 0
            val titleList = ArrayList<String>()
            titleList.add(getString(R.string.choose))
            list.forEachIndexed { index, categoryModel ->
                titleList.add(categoryModel.title)
                categoryIds.add(categoryModel.id)
                product?.let {
                    if (it.cid == categoryModel.id)
                        selectedPos = index + 1
                }


            }
            // lifecycleScope runs on the main dispatcher, so the spinner is touched from the UI
            // thread; the block is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                setupCategorySpinner(titleList, selectedPos)
            }
        }

    }

    private fun productAddOrEdit(
        title: String,
        categoryId: Long,
        price: String,
        desc: String
    ) {
        // Stays null when no file was picked. In that case no dialog is shown and the request
        // carries no file part.
        var body: MultipartBody.Part? = null
        if (copiedFile != null) {
            // A second submit while the upload dialog is open returns here without sending
            // anything.
            if (uploadDialog?.isShowing == true) return

            val dialogBinding: DialogUploadBinding =
                DialogUploadBinding.inflate(layoutInflater, null, false)

            val builder = AlertDialog.Builder(this)
            builder.setView(dialogBinding.root)
            uploadDialog = builder.create()

            // The window gets a transparent background and the AlertDialogAnimation style. Touches
            // outside the dialog don't cancel it.
            uploadDialog?.let { dialog ->

                if (dialog.window != null) {
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val params: WindowManager.LayoutParams = dialog.window!!.attributes
                    params.windowAnimations = R.style.AlertDialogAnimation
                }

                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }

            dialogBinding.txtCancel.setOnClickListener {
                uploadDialog?.cancel()
            }

            // The observer is detached first so that a late result from the cancelled request
            // doesn't reach the UI. Then the request is cancelled and the submit button is
            // restored.
            uploadDialog?.setOnCancelListener {
                mainRequest.removeObserver(observer)
                mainRequest.cancel()
                hideSubmitProgress()
            }


            val requestFile: RequestBody =
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), copiedFile!!)

            // ProgressHelper wraps the file body to report upload progress. Each report is posted
            // to lifecycleScope so the dialog is updated on the main thread.
            val fileBody =
                ProgressHelper.withProgress(
                    requestFile,
                    object : ProgressListener() {
                        override fun onProgressChanged(
                            numBytes: Long,
                            totalBytes: Long,
                            percent: Float,
                            speed: Float
                        ) {
                            lifecycleScope.launch {
                                updateUploadProgress(
                                    dialogBinding,
                                    percent
                                )
                            }
                        }

                    })

            // The form field names "file" and "image" are sent along with the copied files' own
            // names.
            body =
                MultipartBody.Part.createFormData("file", copiedFile!!.name, fileBody)
        }


        // Every text field is sent as its own form-data part. The category id is sent as its
        // decimal text.
        val titlePart =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), title)

        val categoryIdPart =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), categoryId.toString())

        val pricePart =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), price)

        val descPart =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), desc)

        var bodyImage: MultipartBody.Part? = null
        copiedImage?.let {
            val requestImageFile: RequestBody =
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), it)

            bodyImage =
                MultipartBody.Part.createFormData("image", it.name, requestImageFile)
        }



        // The value from token() travels as a form part of its own rather than as a header.
        val tokenPart = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), token())

        if (product == null) {
            // Removing the observer before observe keeps the shared observer attached only once
            // when the user submits again after an error.
            mainRequest.removeObserver(observer).getResult(this) {
                callProductAdd(
                    titlePart,
                    categoryIdPart,
                    pricePart,
                    descPart,
                    bodyImage,
                    body,
                    tokenPart
                )
            }.observe(this, observer)
        } else {
            // The edit request puts the product id first.
            val productId = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), product!!.id.toString())
            // product is non-null in this branch, since the add case is handled above.
            mainRequest.removeObserver(observer).getResult(this) {
                callProductUpdate(productId, titlePart, categoryIdPart, pricePart, descPart, bodyImage, body, tokenPart)
            }.observe(this, observer)
        }


    }

    /**
     * The button is disabled and its label cleared while the progress bar shows in its place, so
     * it can't be tapped again mid-request.
     */
    private fun showSubmitProgress() {
        binding.txtSubmit.text = ""
        binding.txtSubmit.isEnabled = false
        binding.progressSubmit.visible()
    }

    private fun hideSubmitProgress() {
        binding.txtSubmit.text = getString(R.string.submit)
        binding.txtSubmit.isEnabled = true
        binding.progressSubmit.gone()
    }

    /**
     * The add and update requests share this observer. Loading shows the button progress. Error
     * and Success both restore the button and dismiss any upload dialog; Success then closes the
     * screen.
     */
    private val observer = Observer<Resource<NormalCallback>> {
        if (it is Resource.Loading) {
            showSubmitProgress()
        } else if (it is Resource.Error) {
            hideSubmitProgress()
            uploadDialog?.dismiss()
            // Status codes 460 to 462 map to file-specific messages and 464 and 465 to the
            // image-size message. Any other code is passed to showError.
            when (it.statusCode) {
                460 -> toast(R.string.file_upload_failed_convert)
                461 -> toast(R.string.file_upload_failed_type)
                462 -> toast(R.string.file_upload_failed_size)
                464 -> toast(R.string.image_upload_failed_size)
                465 -> toast(R.string.image_upload_failed_size)
                else -> {
                    showError(it)
                }
            }
        } else if (it is Resource.Success) {
            hideSubmitProgress()
            uploadDialog?.dismiss()
            if (product == null)
                toast(R.string.product_add_success)
            else toast(R.string.product_edit_success)

            // Closing the screen leads to onDestroy, which deletes the copied files.
            finish()
        }
    }

    private fun initPermissions() {
        requestGetFilePermission =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (permissions.all { it.value }) { // All request are permitted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            val permissionIntent = Intent()
                            permissionIntent.action =
                                Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                            startActivity(permissionIntent)
                        } else {
                            val i = Intent(Intent.ACTION_GET_CONTENT)
                            i.run {
                                type = "*/*"
                                addCategory(Intent.CATEGORY_OPENABLE)
                            }
                            val mimeTypes = arrayOf("application/epub+zip", "application/pdf")
                            i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                            requestGetFile.launch(i)
                        }
                    } else {
                        val i = Intent(Intent.ACTION_GET_CONTENT)
                        i.run {
                            type = "*/*"
                            addCategory(Intent.CATEGORY_OPENABLE)
                        }
                        val mimeTypes = arrayOf("application/epub+zip", "application/pdf")
                        i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        requestGetFile.launch(i)
                    }

                } else { // There is some permission that denied by operator
                    // The first permission for which the system would not show a rationale sends
                    // the user to the app settings. Returning right away means settings opens at
                    // most once per denial.
                    for ((requestName, _) in permissions) {
                        val rationalPermissions =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                requestName
                            )
                        if (!rationalPermissions) { // rational permissions has been denied by user
                            goToSettingForPermission()
                            return@registerForActivityResult
                        }
                    }
                }
            }

        // Follows the same flow as the file permission callback above, but restricts the choice to
        // PNG and JPEG and launches requestGetImage.
        requestGetImagePermission =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (permissions.all { it.value }) { // All request are permitted

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            val permissionIntent = Intent()
                            permissionIntent.action =
                                Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                            startActivity(permissionIntent)
                        } else {
                            val i = Intent(Intent.ACTION_GET_CONTENT)
                            i.run {
                                type = "*/*"
                                addCategory(Intent.CATEGORY_OPENABLE)
                            }
                            val mimeTypes = arrayOf("image/png", "image/jpeg")
                            i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                            requestGetImage.launch(i)
                        }
                    } else {
                        val i = Intent(Intent.ACTION_GET_CONTENT)
                        i.run {
                            type = "*/*"
                            addCategory(Intent.CATEGORY_OPENABLE)
                        }
                        val mimeTypes = arrayOf("image/png", "image/jpeg")
                        i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        requestGetImage.launch(i)
                    }

                } else { // There is some permission that denied by operator
                    for ((requestName, _) in permissions) {
                        val rationalPermissions =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                requestName
                            )
                        if (!rationalPermissions) { // rational permissions has been denied by user
                            goToSettingForPermission()
                            return@registerForActivityResult
                        }
                    }
                }
            }

        // Only RESULT_OK is handled, so a cancelled pick leaves copiedImage as it was. The result
        // is then processed on an IO coroutine.
        requestGetImage =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
                if (it.resultCode == Activity.RESULT_OK) {
                    CoroutineScope(Dispatchers.IO).launch {
                        handleImagePickResult(it)
                    }

                }


            }

        // Handled like the image result above, but passed to handleFilePickResult.
        requestGetFile =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it: ActivityResult ->
                if (it.resultCode == Activity.RESULT_OK)
                    CoroutineScope(Dispatchers.IO).launch {
                        handleFilePickResult(it)
                    }


            }
    }

     /**
      * Turns a content Uri into a file path through FileUtils.getFilePathForN, with this activity
      * as the context.
      */
     fun getFilePath(uri: Uri): String {
        return FileUtils.getFilePathForN(uri, this)
    }

    /**
     * Deletes the copied files whether the screen ends by success, back navigation or cancel. The
     * Boolean returned by delete is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (copiedImage != null)
            copiedImage!!.delete()

        if (copiedFile != null)
            copiedFile!!.delete()

    }

}
