/*
 * Base screen for an in-app purchase flow: onCreate reads the mode from the launching intent,
 * creates the helper and shows a progress dialog the user cannot dismiss. isBillingReady and
 * startBind are public entry points, and onBindSuccess runs when BindResultHandler receives bind
 * result 0. The purchase state, product info, pending items and item list are kept in fields.
 * onDestroy hands them to the helper's savers, then disconnects and destroys the helper.
 */
package app.iap.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.resources.ButtonIds;
import app.resources.Layouts;
import app.resources.Strings;
import app.iap.data.ArraySaver;
import app.iap.data.DataSaver;
import app.iap.data.ListSaver;
import app.iap.model.ProductInfo;
import app.iap.model.PurchaseState;
import app.iap.service.IapHelper;

import java.util.ArrayList;

/*****************************************************************************
 *
 * abstract 클래스
 *
 *****************************************************************************/
public abstract class IapActivity extends Activity {

	static final String TAG = IapActivity.class.getSimpleName();
	
	private int iapMode = 0;
			
	protected PurchaseState purchaseState = new PurchaseState();

	protected ProductInfo productInfo = null;
	protected ArrayList pendingItems = null;
	protected ArrayList itemList = null; 

	private Dialog progressDialog = null;

	/**
	 * Set in onCreate and nulled in onDestroy; startBind and isBillingReady need it set.
	 */
	IapHelper iapHelper = null;	
	
	public void setPurchaseState(PurchaseState purchaseState) {
		this.purchaseState = purchaseState;
	}

	public void setProductInfo(ProductInfo productInfo) {
		this.productInfo = productInfo;
	}

	public void setItemList(ArrayList itemList) {
		this.itemList = itemList;
	}

	
	public void startBind() {
		Log.i(TAG, "start Bind... ");
		iapHelper.bindService(new BindResultHandler(this));		
	}
	
	
	/**
	 * Returns true only when the billing app is installed and supports billing. Otherwise it shows
	 * the install dialog, or records error -1002 and shows a not-supported dialog, and returns
	 * false.
	 */
	public boolean isBillingReady() {
		if(true == iapHelper.isInstalled(this)) {
			if(true == iapHelper.isSupported(this)) {
				return true;
			} else {
				purchaseState.onError(-1002, getString(Strings.str_iap_iab_not_support));
				iapHelper.showDialog(this, getString(Strings.iap_emporium), getString(Strings.str_iap_iab_not_support), true, null);
			}
		} else {
			iapHelper.showInstallDialog(this);
		}
		
		return false;
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		/*
		 * Intent로 전달된 bundle 에서 iapMode 값을 받는다.
		 * iapMode 값이 없을 경우 기본 값 0으로 설정된다.
		 */
		Intent intent = getIntent();
		if(intent == null || intent.getExtras() == null || false == intent.getExtras().containsKey("IapMode") )
		{
			iapMode = 0;
		}
		else
		{	
			iapMode = intent.getExtras().getInt("IapMode");
		}
		iapHelper = IapHelper.create(this, iapMode);
		
		// A failure to build or show the dialog is only logged, so the activity still starts.
		try {
			progressDialog = new Dialog(this, ButtonIds.firstId);
			progressDialog.setContentView(Layouts.iap_progress);
			progressDialog.setCancelable(false);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected void onDestroy() {
		
		try {
			if(progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each saver is optional, and all saving happens before disconnect and destroy, while the
		// helper can still return its savers.
		if(iapHelper != null) {
			ListSaver listSaver = iapHelper.getListSaver();
			if(listSaver != null) {
				listSaver.save(purchaseState, itemList);
			}

			ArraySaver arraySaver = iapHelper.getArraySaver();
			if(arraySaver != null) {
				arraySaver.save(purchaseState, pendingItems);
			}

			DataSaver dataSaver = iapHelper.getDataSaver();
			if(dataSaver != null) {
				dataSaver.save(purchaseState, productInfo);
			}

			// Unbinds before destroy; the reference is then dropped so no later call reaches the
			// released helper.
			iapHelper.disconnect();

			iapHelper.destroy();
			iapHelper = null;
		}
		
		super.onDestroy();
	}

	
	abstract void onBindSuccess();

}
