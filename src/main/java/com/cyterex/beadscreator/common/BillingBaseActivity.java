/*
 * Base activity that wraps a Play Billing client for one-time in-app products: it connects, can
 * fetch details of the ad-free product, launches purchases, acknowledges them and, on success,
 * shows a dialog that restarts LogoActivity. initializeBilling must run first, since it builds
 * both the client and the success dialog that the other methods use, and destroyBilling ends the
 * connection. Two volatile flags let subclasses check whether a purchase or an ownership query is
 * still in flight. Ownership results are written to static fields of ApplicationData instead of
 * being returned.
 */
package com.cyterex.beadscreator.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.cyterex.beadscreator.LogoActivity;
import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.data.ApplicationData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BillingBaseActivity extends Activity
        implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * Built in initializeBilling; every billing call in this class assumes it is non-null.
     */
    private BillingClient mBillingClient = null;
    /**
     * Last product-details result from an OK response; it stays null until querySkuList succeeds,
     * so prices and purchases are unavailable before then.
     */
    private QueryProductDetailsResult mProductDetailsResult = null;
    /**
     * Saved so that the asynchronous setup callback knows whether to fetch product details.
     */
    private boolean mInitIsQuerySkuList = false;
    private Callbacks mInitCallBacks = null;
    //購⼊処理がすぐに反映されないので処理の排他制御を⾏うフラグ
    private volatile boolean mBillingRunning = false;
    // オーナーへの問合せ実行中の処理の排他制御を⾏うフラグ
    private volatile boolean mQueryOwnedRunning = false;

    /**
     * Tells the subclass that the product-details query has finished, whether it succeeded or not.
     */
    public interface Callbacks {
        void callQuerySkuList();
    }

    /**
     * billing initialize
     */
    protected void initializeBilling() {
        initializeBilling(false, null);
    }

    protected void initializeBillingQuerySkuList(Callbacks callbacks) {
        initializeBilling(true, callbacks);
    }

    /**
     * Stores both options before startConnection because onBillingSetupFinished runs later and
     * reads them; pending purchases are enabled for one-time products.
     */
    private void initializeBilling(boolean isQuerySkuList, Callbacks callbacks) {
        mInitIsQuerySkuList = isQuerySkuList;
        mInitCallBacks = callbacks;
        /*
         * 第1引数はContext
         * 第2引数はPurchasesUpdatedListener(implements)
         */
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .build();
        //billing clientとの接続を確立する
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                outputLog("onBillingSetupFinished", "responseCode=" + billingResult.getResponseCode());
                // Response code 0 is BillingResponseCode.OK; details are fetched only when
                // requested and only after a successful connection, so if setup fails the
                // Callbacks are never invoked.
                if ((mInitIsQuerySkuList) && (billingResult.getResponseCode() == 0)) {
                    querySkuList();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // google play service との切断
                outputLog("onBillingServiceDisconnected", "");
            }
        });
        // Creates the dialog and its Handler here, on the calling thread, so both exist before any
        // acknowledgement can arrive.
        initializeDialog();
    }

    /**
     * 終了処理
     */
    protected void destroyBilling() {
        //終了処理
        mBillingClient.endConnection();
    }

    /**
     * 購⼊処理中かどうか
     */
    protected boolean isBillingRunning() {
        //購⼊処理中かどうかのチェック
        return mBillingRunning;
    }

    /**
     * run after purchase by user
     * @param billingResult
     * @param purchases
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        outputLog("onPurchasesUpdated", "responseCode=" + billingResult.getResponseCode());
        // Passes each returned purchase to handlePurchase, which clears mBillingRunning itself
        // unless it starts an acknowledgement; any other result, user cancel included, clears the
        // flag here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
           //purchases != null を確認したらpurchasesは遠慮なく使う
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            //キャンセルまたはエラーの場合
            mBillingRunning = false;
        }
    }

    /**
     * acknowledge a purchase
     */
    void handlePurchase(Purchase purchase) {
        // Only a PURCHASED purchase that is not yet acknowledged is acknowledged, with this
        // activity as listener; a pending purchase or one already acknowledged just ends the
        // running state and shows no success dialog.
        outputLog("handlePurchase", "state=" + purchase.getPurchaseState());
        //購⼊済み処理をする（acknowledgePurchaseにて）
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                outputLog("handlePurchase", "acknowledgePurchase");
            } else {
                //既に購⼊処理実施済みの場合
                mBillingRunning = false;
            }
        } else {
            //別の処理中の場合
            mBillingRunning = false;
        }
    }

    /**
     * run after purchase by acknowledgePurchase
     * @param billingResult
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Clears the running flag whatever the response, so a failed acknowledgement also ends the
        // in-flight state but shows no dialog.
        int responseCode = (int)billingResult.getResponseCode();
        outputLog("onAcknowledgePurchaseResponse", "responseCode=" + responseCode);
        mBillingRunning = false;
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            outputLog("onAcknowledgePurchaseResponse", "S");
            // The single-thread executor hands the work to a background thread, which posts the
            // show back to the Handler's thread; only exceptions thrown while submitting the task
            // are caught here, and they are only logged.
            try {
                // これはエラーが発生することがあるので、例外処理では必ず処理が進むようにする
                mBuySuccessDlgExecutor
                        .execute(() -> mBuySuccessDlgHandler
                                .post(() -> {
                                    outputLog("onAcknowledgePurchaseResponse", "mBuySuccessDlg.show() S");
                                    mBuySuccessDlg.show();
                                    outputLog("onAcknowledgePurchaseResponse", "mBuySuccessDlg.show() E");
                                }));
            } catch (Exception e) {
                outputLog("onAcknowledgePurchaseResponse", "e：" + e.getMessage());
            }
            outputLog("onAcknowledgePurchaseResponse", "E");
        }
    }

    /**
     * purchase result dialog
     */
    private AlertDialog mBuySuccessDlg;
    /**
     * Created with the dialog in initializeDialog and used only to show it after an
     * acknowledgement.
     */
    private ExecutorService mBuySuccessDlgExecutor;
    private Handler mBuySuccessDlgHandler;
    /**
     * The dialog cannot be cancelled, so the only way out is OK, which starts LogoActivity and
     * finishes this activity.
     */
    private void initializeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BillingBaseActivity.this);
        builder.setTitle(R.string.billing_dialog_title_success);
        builder.setMessage(R.string.billing_dialog_message_success);
        // OK ボタンの定義
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // OK ボタン押下後の処理
                startActivity(new Intent(BillingBaseActivity.this, LogoActivity.class));
                finish();
            }
        });
        // キャンセル不可
        builder.setCancelable(false);
        // ダイアログの作成
        mBuySuccessDlg = builder.create();
        mBuySuccessDlgHandler = new Handler();
        mBuySuccessDlgExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * for debug
     * @param tag
     * @param msg
     */
    private void outputLog(String tag, String msg) {
    }

    /**
     * Asks for details of exactly one product, the ad-free INAPP item from Definitions, and keeps
     * the whole result for getProductDetails and getPrice.
     */
    void querySkuList() {
        List<QueryProductDetailsParams.Product> productList =
                new ArrayList<QueryProductDetailsParams.Product>();
        productList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(Definitions.PRODUCT_ID_AD_FREE)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());

        QueryProductDetailsParams.Builder paramsBuilder =
                QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams queryProductDetailsParams =
                paramsBuilder.setProductList(productList).build();

        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams,
            new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(
                    BillingResult billingResult,
                    QueryProductDetailsResult productDetailsResult) {
                int responseCode = billingResult.getResponseCode();
                outputLog("onSkuDetailsResponse", "responseCode=" + responseCode);
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // Assigned before the null check, so a null result on an OK response also
                    // clears any earlier details.
                    mProductDetailsResult = productDetailsResult;
                    if (productDetailsResult != null) {
                        for (ProductDetails productDetails :
                                productDetailsResult.getProductDetailsList()) {
                            String sku = productDetails.getProductId();
                            String price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                            outputLog("onSkuDetailsResponse", "productId=" + sku + " price=" + price);
                        }
                    }
                }

                // Called on every response, OK or not, so the subclass learns that the query
                // finished but not whether it succeeded; getPrice returning "---" is what shows
                // the details are missing.
                if (mInitCallBacks != null) {
                    mInitCallBacks.callQuerySkuList();
                }
            }
        });
    }

    /**
     * purchase
     * @param productId
     */
    public void startPurchase(String productId) {
        // Does nothing when the product's details are not loaded; otherwise it opens the purchase
        // screen and marks a purchase as running, whatever response code the launch returned.
        ProductDetails productDetails = getProductDetails(productId);
        if (productDetails != null) {
            // サブスクやセールの場合は setOfferToken も設定が必要
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    new ArrayList<>();
            productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build());

            BillingFlowParams.Builder paramBuilder = BillingFlowParams.newBuilder();
            BillingFlowParams params = paramBuilder
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
            BillingResult billingResult = mBillingClient.launchBillingFlow(this, params);
            outputLog("startPurchase", "responseCode=" + billingResult.getResponseCode());
            mBillingRunning = true;
        }
    }

    /**
     * query owned
     */
    public void queryOwnedAsync(final String sku) {
        // Set before the call and cleared first thing in the response, so IsQueryOwnedRunning is
        // true only while the query is outstanding.
        mQueryOwnedRunning = true;
        mBillingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(),
            new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(
                        BillingResult billingResult,
                        List<Purchase> list) {
                    mQueryOwnedRunning = false;
                    int responseCode = billingResult.getResponseCode();
                    outputLog("queryOwned", "responseCode=" + responseCode);
                    // On any response that is not OK, the ad-free flag goes back to mPreAdFree.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // Scans each PURCHASED purchase for the given product ID; a match stores
                        // its token and turns on ad-free mode, and the break leaves only the inner
                        // loop; on an OK response with no match, mIsAdFree keeps its current
                        // value.
                        for (Purchase purchase: list) {
                            int state = purchase.getPurchaseState();
                            if (state == Purchase.PurchaseState.PURCHASED) {
                                for (String sku2 : purchase.getSkus()) {
                                    outputLog("queryOwned", "sku=" + sku2 + " state=" + state);
                                    outputLog("queryOwned", "purchaseToken="
                                            + purchase.getPurchaseToken());
                                    if (sku.equals(sku2)) {
                                        ApplicationData.mPurchaseToken = purchase.getPurchaseToken();
                                        ApplicationData.mIsAdFree = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // 問い合わせ失敗した場合は、前の状態のまま
                        ApplicationData.mIsAdFree = ApplicationData.mPreAdFree;
                    }
                }
            }
        );
    }

    /**
     * consume a purchase
     * for debug 消化可能な製品を再購入可能にする、同じ生成物を繰り返し作るには消化が必要、永続的な製品にはいらない
     */
    public void consume(String purchaseToken) {
        //消化（累積的なアイテム購⼊を可能にするのに必須）
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        // The listener only logs, so consuming changes no local state such as
        // ApplicationData.mPurchaseToken or mIsAdFree.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(
                    BillingResult billingResult,
                    String s) {
                outputLog("onConsumeResponse", "responseCode=" + billingResult.getResponseCode());
                outputLog("onConsumeResponse", "outToken=" + s);
                outputLog("onConsumeResponse", "ApplicationData.mPurchaseToken=" + ApplicationData.mPurchaseToken);
            }
        };
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * get price string
     * @param productId
     * @return
     */
    public String getPrice(String productId) {
        // "---" is returned while details are not loaded or when the ID is not among them.
        String result = "---";
        ProductDetails productDetails = getProductDetails(productId);
        if (productDetails != null) {
            result = productDetails
                    .getOneTimePurchaseOfferDetails()
                    .getFormattedPrice();
        }

        return result;
    }

    /**
     * Linear search of the stored result; returns null before the first successful query or when
     * no product ID matches exactly.
     */
    private ProductDetails getProductDetails(String productId) {
        ProductDetails result = null;
        if (mProductDetailsResult != null) {
            for (ProductDetails productDetails : mProductDetailsResult.getProductDetailsList()) {
                if (productDetails.getProductId().equals(productId)) {
                    result = productDetails;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 現在ユーザに対する製品情報を問合せ実行中か？
     */
    public boolean IsQueryOwnedRunning() {
        return mQueryOwnedRunning;
    }
}
