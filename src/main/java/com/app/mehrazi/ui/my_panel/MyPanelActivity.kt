/*
 * Shows the user's panel: it fetches panel data, stores the returned balance in the shared
 * LoginHolder and shows total income, while the balance text is drawn only from LoginHolder's
 * balance LiveData. The status view switches the content area on and off by state and re-runs the
 * fetch on reload. A second request submits a deposit request and, on success, sets the shared
 * balance to "0", which the balance observer then shows. Each request detaches its observer from
 * its RequestHelper before fetching and observing again.
 */
package com.app.mehrazi.ui.my_panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.app.mehrazi.R
import com.app.mehrazi.data.local.LoginHolder
import com.app.mehrazi.data.remote.RequestHelper
import com.app.mehrazi.data.remote.Resource
import com.app.mehrazi.data.remote.RetrofitAdapter
import com.app.mehrazi.data.remote.callbacks.MyPanelCallback
import com.app.mehrazi.data.remote.callbacks.NormalCallback
import com.app.mehrazi.databinding.ActivityMyPanelBinding
import com.app.mehrazi.ui.base.BaseActivity
import com.app.mehrazi.ui.custom_view.UiStatusView
import com.app.mehrazi.ui.my_panel.deposit_requests.DepositRequestsActivity
import com.app.mehrazi.ui.my_panel.product_list.MyProductsActivity
import com.app.mehrazi.utils.gone
import com.app.mehrazi.utils.setPrice
import com.app.mehrazi.utils.toast
import com.app.mehrazi.utils.visible

class MyPanelActivity : BaseActivity() {
    private lateinit var binding: ActivityMyPanelBinding

    private val mainRequest: RequestHelper<MyPanelCallback> by lazy { RequestHelper<MyPanelCallback>() }
    private val depositSubmitRequest: RequestHelper<NormalCallback> by lazy { RequestHelper<NormalCallback>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar(binding.layoutToolbar, getString(R.string.my_panel))

        getData()

        // Every balance change on this screen arrives through this observer, whether it comes from
        // the panel response or from a successful deposit submit.
        LoginHolder.getInstance(this).balanceLiveData.observe(this) {
            binding.txtBalance.setPrice(it)
        }

    }

    /**
     * Content stays hidden in every status view state except normal.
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

            // Reload goes through getData, so the old observer is removed before the new result is
            // observed.
            override fun onReload() {
                getData()
            }

        }
        binding.txtManageProducts.setOnClickListener {
            MyProductsActivity.sendIntent(this)
        }

        binding.txtDepositRequests.setOnClickListener {
            DepositRequestsActivity.sendIntent(this)
        }

        binding.txtSubmitDepositRequests.setOnClickListener {
            depositSubmit()
        }
    }

    private fun getData() {
        mainRequest.removeObserver(observer)
            .getResult(this) { RetrofitAdapter.create().myPanel(token()) }
            .observe(this, observer)
    }

    /**
     * This property is set when the activity is constructed, before onCreate, so the getData call
     * in onCreate already finds it.
     */
    private val observer = Observer<Resource<MyPanelCallback>> { resource ->
        when (resource) {
            is Resource.Loading -> {
                binding.uiStatusView.loading()
            }

            is Resource.Error -> {
                binding.uiStatusView.error()
                showError(resource)
            }

            is Resource.Success -> {
                binding.uiStatusView.normal()
                // A null response still leaves the status view in normal state, with balance and
                // income unchanged.
                resource.response?.let {

                    LoginHolder.getInstance(this).changeBalance(it.balance)
                    binding.txtTotalIncome.setPrice(it.total_income)

                }
            }
        }
    }


    private fun depositSubmit() {
        depositSubmitRequest.removeObserver(depositSubmitObserver)
            .getResult(this) { RetrofitAdapter.create().depositRequestSubmit(token()) }
            .observe(this, depositSubmitObserver)
    }

    private val depositSubmitObserver = Observer<Resource<NormalCallback>> { resource ->
        when (resource) {
            is Resource.Loading -> {
                // Disabling the button while the request is loading blocks a second submit tap.
                // Both the error and success branches enable it again.
                binding.txtSubmitDepositRequests.isEnabled = false
                showProgress()
            }

            is Resource.Error -> {
                binding.txtSubmitDepositRequests.isEnabled = true
                hideProgress()
                // Status 460 gets its own not-enough-balance toast. Every other error code goes
                // through showError.
                when (resource.statusCode) {
                    460 -> {
                        toast(R.string.balannce_not_enough_for_deposit)
                    }

                    else -> showError(resource)
                }
            }

            is Resource.Success -> {
                binding.txtSubmitDepositRequests.isEnabled = true
                hideProgress()
                toast(R.string.deposit_add_success)
                // The balance is reset locally without a new panel fetch. The LoginHolder observer
                // then updates the balance text.
                LoginHolder.getInstance(this).changeBalance("0")
            }
        }
    }

    companion object {
        /**
         * Starts the activity itself and also returns the intent it used, so callers don't call
         * startActivity again.
         */
        fun sendIntent(context: Context): Intent {
            val intent = Intent(context, MyPanelActivity::class.java)
            context.startActivity(intent)
            return intent
        }
    }
}
