/*
 * Before handing a payment to the channel adapter, this code replaces the order's goods name using
 * two parallel string-array resources. It then records the payment with Statistics and finally
 * calls the adapter's pay.
 */
package com.albeza;

import android.app.Activity;

import com.albeza.channel.IChannelAdapterFactory;
import com.albeza.entity.DeviceInfo;
import com.albeza.entity.GameRoleInfo;
import com.albeza.entity.OrderInfo;
import com.albeza.statistics.Statistics;
import com.albeza.util.AdapterFactoryUtil;

/**
 * 支付
 */
public class Payment {
	
	private Payment(){
		//私有构造，防止外部创建实例
	};
		
	private static class PaymentHolder{
		private static Payment instance = new Payment();
	}
	public static Payment getInstance() {
		return PaymentHolder.instance;
	}
	
    /**
     * The adapter is fetched once, when the singleton is created.
     */
    private IChannelAdapterFactory adapterFactory = AdapterFactoryUtil.getAdapter();

    /**
     * 支付
     * @param activity 当前页面对象
     * @param orderInfo 订单信息
     * @param info 角色信息
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo info) {
        //根据游戏中的商品ID替换商品名称
        try {
            // The two arrays pair by index. For example, if cp_goods_id is {"g1","g2"} and the
            // order's goods ID is "g2", the name becomes sdk_product_name[1].
            int goodsIdResID = activity.getResources().getIdentifier("cp_goods_id", "array", activity.getPackageName());
            int goodsNameResID = activity.getResources().getIdentifier("sdk_product_name", "array", activity.getPackageName());

            // Throwing here jumps to the empty catch, so a missing array, a null goods ID or a
            // shorter name array all leave the order's name as the caller set it.
            if (goodsIdResID == 0 || goodsNameResID == 0)
                throw new Exception("no product name to replace");

            String[] product_id = activity.getResources().getStringArray(goodsIdResID);
            String[] product_name = activity.getResources().getStringArray(goodsNameResID);

            for (int i = 0; i < product_id.length; i++) {
                String cpGoodsId = orderInfo.getGoodsID();

                if (cpGoodsId.equals(product_id[i])) {
                    orderInfo.setGoodsName(product_name[i]);
                    break;
                }
            }
        } catch (Exception e) {

        }

        // Statistics sees the renamed order before the adapter does. The user info passed here is
        // null if setUserInfo was never called.
        Statistics.getInstance().pay(activity, User.getInstance().getUserInfo(), DeviceInfo.getInstance(activity), info,orderInfo);

        adapterFactory.adtPay().pay(activity, orderInfo, info);
    }
}
