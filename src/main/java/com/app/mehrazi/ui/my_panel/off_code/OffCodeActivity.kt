/*
 * Loads, creates, edits or deletes the single discount code of one product, whose id comes from
 * the launching Intent. onCreate reads that id, requests any existing code and fills the type
 * spinner. When the server returns a code, the loader fills the form and stores it in offCode,
 * which turns submit into an update and shows the delete button. The spinner picks either a usage
 * count or an expiry date, and the shared time field holds that date in seconds. Add and update
 * share one request and observer, and a successful save or delete closes the screen.
 */
package com.app.mehrazi.ui.my_panel.off_code

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.app.mehrazi.R
import com.app.mehrazi.data.models.OffCodeModel
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.NormalCallback
import com.app.mehrazi.data.remote.callbacks.OffCodeCallback
import com.app.mehrazi.databinding.ActivityOffCodeBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.tools.QuestionDialogListener
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.mainFont
import com.app.mehrazi.utils.shake
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import saman.zamani.persiandate.PersianDate

class OffCodeActivity : BaseActivity() {
    lateinit var binding: ActivityOffCodeBinding
    /**
     * Null until the loader returns a code. Submit uses it to choose add or update, and update and
     * delete take its id.
     */
    private var offCode: OffCodeModel? = null

    /**
     * Stays 0 when the Intent carries no PRODUCT_ID extra.
     */
    private var productId: Long = 0

    /**
     * Each operation has its own RequestHelper, but add and update both go through addRequest.
     */
    private val mainRequest by lazy { RequestHelper<OffCodeCallback>() }
    private val addRequest by lazy { RequestHelper<NormalCallback>() }
    private val deleteRequest by lazy { RequestHelper<NormalCallback>() }

    companion object {
        private const val TAG = "OffCodeActivityTAG"
        /**
         * Starts the activity itself and then returns the Intent it already launched, so starting
         * that Intent again would open a second copy.
         */
        fun sendIntent(context: Context, productId: Long): Intent {
            val intent = Intent(context, OffCodeActivity::class.java)
            intent.putExtra("PRODUCT_ID", productId)
            context.startActivity(intent)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOffCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(binding.layoutToolbar, getString(R.string.off_code_manage))


        // Must run before getData, because the request reads productId and would otherwise send 0.
        checkArguments()
        getData()
        initOffCodeSpinner()
    }

    private fun checkArguments() {
        productId = intent.getLongExtra("PRODUCT_ID", 0)
    }


    override fun listeners() {
        // Content stays hidden in every state except normal, and reload simply repeats the fetch.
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

            override fun onReload() {
                getData()
            }
        }

        // The positions follow titleList in initOffCodeSpinner: 0 is the placeholder, 1 is count
        // and 2 is time. Hiding a section does not clear its field, but submit reads only the
        // field for the selected position.
        binding.spinnerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        binding.linearCount.gone()
                        binding.linearTime.gone()
                    }

                    1 -> {
                        binding.linearCount.visible()
                        binding.linearTime.gone()
                    }

                    2 -> {
                        binding.linearCount.gone()
                        binding.linearTime.visible()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        binding.edtTime.setOnClickListener {

            // No date chosen yet: open the picker on today
            val persianCalendar = time.toLongOrNull()?.let { PersianDate(it * 1000) } ?: PersianDate()
            // The picker opens on the stored date, or on today when none is stored. It shows as a
            // bottom sheet with the app font.
            val picker = PersianDatePickerDialog(this)
                .setPositiveButtonString(getString(R.string.confirm))
                .setNegativeButton(getString(R.string.cancel))
                .setTodayButton(getString(R.string.today))
                .setTodayButtonVisible(true)
                .setMinYear(-1)
                .setMaxYear(1500)
                .setMaxMonth(12)
                .setMaxDay(30)
                .setInitDate(persianCalendar.shYear, persianCalendar.shMonth, persianCalendar.shDay)
                .setActionTextColor(Color.GRAY)
                .setTypeFace(mainFont())
                .setTitleType(2)
                .setShowInBottomSheet(true)
                .setListener(object : PersianPickerListener {
                    override fun onDateSelected(persianPickerDate: PersianPickerDate) {
                        // Shows the chosen date followed by the midnight label, the same format
                        // the loader builds for a saved date.
                        binding.edtTime.setText(persianPickerDate.persianLongDate + "  -  " + getString(R.string.night_12))
                        // The picker reports milliseconds. Dividing by 1000 stores whole seconds,
                        // the unit that opening the picker and the loader multiply back by 1000.
                        time = (persianPickerDate.timestamp / 1000).toString()
                    }

                    override fun onDismissed() {

                    }

                })
            picker.show()
        }

        // Checks run in order and stop at the first failure: code present, code at least 5
        // characters, percent from 1 to 100, a type chosen, then that type's value.
        binding.txtSubmit.setOnClickListener {
            val code = binding.edtCode.text.toString()
            val percent = binding.edtPercent.text.toString()
            val typeIndex = binding.spinnerType.selectedItemPosition

            val count = binding.edtCount.text.toString()
            var type = ""
            var typeValue = ""

            if (code.isEmpty()) {
                binding.edtCode.requestFocus()
                binding.edtCode.shake()
                return@setOnClickListener
            }

            if (code.length < 5) {
                toast(R.string.invalid_off_code_length)
                binding.edtCode.requestFocus()
                return@setOnClickListener
            }


            try {
                // For example, "0" and "150" show the range toast, while "25" passes.
                if (percent.toInt() <= 0 || percent.toInt() > 100) {
                    binding.edtPercent.requestFocus()
                    binding.edtPercent.shake()
                    toast(R.string.percent_must_between)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                // Empty or non-numeric percent text makes toInt throw, so the field only shakes
                // and no toast appears.
                binding.edtPercent.requestFocus()
                binding.edtPercent.shake()
                return@setOnClickListener
            }

            // Position 0 is the placeholder, so a real type must be chosen.
            if (typeIndex == 0) {
                binding.frameType.shake()
                return@setOnClickListener
            }
            when (typeIndex) {
                1 -> {
                    // The count only has to parse as an Int before it is sent as text.
                    if (count.toIntOrNull() == null) {
                        binding.edtCount.requestFocus()
                        binding.edtCount.shake()
                        return@setOnClickListener
                    }
                    type = "count"
                    typeValue = count
                }
                2 -> {
                    // time stays empty until the picker or the loader sets it, so a time-type code
                    // cannot be sent without a date.
                    if (time.toLongOrNull() == null) {
                        binding.edtTime.requestFocus()
                        binding.edtTime.shake()
                        return@setOnClickListener
                    }
                    type = "time"
                    typeValue = time
                }
            }


            // A code loaded from the server is updated under its id, otherwise a new one is added.
            if (offCode == null)
                offCodeAdd(code, percent, type, typeValue)
            else offCodeUpdate(code, percent, type, typeValue)
        }

        binding.txtDelete.setOnClickListener {
            // The delete request is sent only when the user confirms in the dialog.
            showQuestionDialog(
                R.string.delete_off_code,
                R.string.delete_off_code_question,
                R.string.yes,
                R.string.cancel,
                object : QuestionDialogListener {
                    override fun onNegativeClick(dialog: AlertDialog?) {
                        super.onNegativeClick(dialog)
                    }

                    override fun onPositiveClick(dialog: AlertDialog?) {
                        offCodeDelete()
                    }
                }
            )
        }
    }


    // Expiry date as a Unix timestamp in seconds
    var time = ""
    /**
     * The order of these titles fixes the positions used by the spinner listener, the submit check
     * and the loader.
     */
    private fun initOffCodeSpinner() {
        val titleList = arrayOf(
            getString(R.string.choose),
            getString(R.string.off_code_count),
            getString(R.string.off_code_time)
        )

        val adapter = ArrayAdapter<String>(this, R.layout.item_spinner, titleList)
        binding.spinnerType.adapter = adapter

    }

    /**
     * Maps each Resource state to the status view. On success, a returned code fills the form.
     */
    private val observer = Observer<Resource<OffCodeCallback>> {
        if (it is Resource.Loading) binding.uiStatusView.loading()
        else if (it is Resource.Error) {
            binding.uiStatusView.error()
            showError(it)
        } else if (it is Resource.Success) {
            binding.uiStatusView.normal()

            // The delete button is shown only when the server returned a code to delete.
            binding.txtDelete.visible(it.response?.off_code != null)
            it.response?.let { res ->
                res.off_code?.let { data ->
                    offCode = data
                    binding.edtCode.setText(data.code)
                    binding.edtPercent.setText(data.percent.toString())
                    // The type strings match the values that submit sends.
                    if(data.type == "count") {
                        binding.spinnerType.setSelection(1)
                        binding.edtCount.setText(data.type_value)
                    }
                    else if(data.type == "time"){
                        binding.spinnerType.setSelection(2)
                        // type_value holds seconds, so it is multiplied by 1000 for PersianDate. A
                        // non-numeric value makes toLong throw.
                        val persianCalendar = PersianDate((data.type_value.toLong() * 1000))
                        // Builds the text as day name, day, month name and year, like the picker's
                        // long date.
                        val output = persianCalendar.dayName() + "  " + persianCalendar.shDay + "  " + persianCalendar.monthName() + "  " + persianCalendar.shYear
                        binding.edtTime.setText("$output  -  ${getString(R.string.night_12)}")
                        // Sets time so that submitting without opening the picker keeps the saved
                        // date.
                        time = data.type_value
                    }

                    binding.edtCode.requestFocus()
                }
            }
        }
    }

    /**
     * Handles both add and update. The spinner on the submit button tracks the request, and
     * success closes the screen.
     */
    private val addObserver = Observer<Resource<NormalCallback>> {
        if (it is Resource.Loading) showAddProgress()
        else if (it is Resource.Error) {
            hideAddProgress()
            showError(it)
        } else if (it is Resource.Success) {
            hideAddProgress()
            toast(R.string.success_off_code_submit)
            finish()
        }
    }

    /**
     * Uses the base screen's progress instead of the submit button, since delete is not started
     * from that button.
     */
    private val deleteObserver = Observer<Resource<NormalCallback>> {
        if (it is Resource.Loading) super.showProgress()
        else if (it is Resource.Error) {
            super.hideProgress()
            showError(it)
        } else if (it is Resource.Success) {
            super.hideProgress()
            toast(R.string.success_off_code_delete)
            finish()
        }
    }

    /**
     * Detaches the observer before getResult and observe attach it again, so a repeated call such
     * as reload does not leave two observers on the helper.
     */
    private fun getData() {
        mainRequest
            .removeObserver(observer)
            .getResult(this) {
                RetrofitAdapter.create().offCodeGet(productId, token())
            }
            .observe(this, observer)
    }

    private fun offCodeAdd(code: String, percent: String, type: String, typeValue: String) {
        addRequest
            .removeObserver(addObserver)
            .getResult(this) {
                RetrofitAdapter.create().offCodeAdd(productId, code, percent, type, typeValue, token())
            }
            .observe(this, addObserver)
    }

    private fun offCodeUpdate(code: String, percent: String, type: String, typeValue: String) {
        addRequest
            .removeObserver(addObserver)
            .getResult(this) {
                // Reached only from submit when offCode is not null, and the update is sent with
                // its id.
                RetrofitAdapter.create().offCodeUpdate(productId, code, percent, type, typeValue, offCode!!.id, token())
            }
            .observe(this, addObserver)
    }

    fun offCodeDelete() {
        deleteRequest
            .removeObserver(deleteObserver)
            .getResult(this) {
                // Reached only through the delete button, which the loader shows only after
                // setting offCode.
                RetrofitAdapter.create().offCodeDelete(offCode!!.id, token())
            }
            .observe(this, deleteObserver)
    }

    /**
     * Disabling the button blocks repeat taps, and clearing its text leaves room for the progress
     * spinner.
     */
    private fun showAddProgress() {
        binding.txtSubmit.isEnabled = false
        binding.txtSubmit.text = ""
        binding.progressSubmit.visible()
    }

    /**
     * Re-enables the button and puts back its label after an error.
     */
    private fun hideAddProgress() {
        binding.txtSubmit.isEnabled = true
        binding.txtSubmit.text = getString(R.string.submit)
        binding.progressSubmit.gone()
    }
}
