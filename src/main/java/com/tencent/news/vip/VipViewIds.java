package com.tencent.news.vip;

/**
 * View ids of the VIP pay cards: the guide card (pay/VipGuideViewHolder), the pay panel (pay/PayViewHolder) and
 * the column pay dialog (column/dialog/ColumnPayDialogFragment).
 */
public final class VipViewIds {
    public static final int guideContent = R.id.vip_guide_content;
    public static final int guideTitle = R.id.vip_guide_title;
    public static final int agreementText = R.id.vip_pay_agreement_text;
    public static final int coinsChooseStub = R.id.vip_pay_coins_choose_stub;
    public static final int columnPaymentInfoView = R.id.vip_column_payment_info;
    public static final int emptyStub = R.id.vip_pay_empty_stub;
    public static final int emptyTip = R.id.vip_pay_empty_tip;
    public static final int payContainer = R.id.vip_pay_container;
    public static final int priceText = R.id.vip_pay_price_text;
    public static final int productList = R.id.vip_pay_product_list;
}
