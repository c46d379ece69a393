package com.example.myapplication.admanager.base

import android.app.Activity
import android.view.ViewGroup

import com.example.myapplication.admanager.ads.NavAdInstanceInstance
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.module.openvpn.vpncore.VpnListener
import com.module.openvpn.vpncore.base.VPN

class AdDetail(
    val id: String,                   // ID quảng cáo
    val size: Int,                   // Size
    val type: String,                 // Loại quảng cáo
    val value: Int,                  // Giá trị quảng cáo
    var place: String,                // Place --> dùng để phân biệt các vị trí show quảng cáo
    var ad_open: Boolean,          // Trạng thái ( trạng thái đóng mở của quảng cáo vị trí đó
    var time: Long = 0,               // Thời gian lưu quảng cáo
    var isVpnConnected: Boolean = false  // Trạng thái đang mở vpn hoặc không khi gán quảng cáo
) : Cloneable {

    val adId: String
        get() = id

    /**
     * Holds any ad class; reading it before setAdObj throws UninitializedPropertyAccessException,
     * including through showAd.
     */
    private lateinit var adObj: Any     // ad instance

    fun getAdObj(): Any = adObj

    fun setAdObj(ad: Any) {
        adObj = ad
        // Records the VPN state at the moment the ad is stored, not when it is shown.
        isVpnConnected =
            VpnListener.curVpnState == VPN.VPNState.CONNECTED  // check vpn --> để thay đổi trạng thái vpn
    }

    // hàm show quảng cáo theo từng class --> Interstitial, Native , Banner(adview) , openAds.
    fun showAd(
        context: Activity,
        viewGroup: ViewGroup? = null,
        block: () -> Unit = {}
    ) {
        // A closed place shows nothing, whatever ad is stored.
        if (ad_open) {
            when (adObj) {
                is InterstitialAd -> {
                    (adObj as InterstitialAd).show(context)
                }

                is NativeAd -> {
                    // Native and banner ads need a container; without one nothing is shown.
                    if (viewGroup != null) {
                        viewGroup.removeAllViews()
                        NavAdInstanceInstance.fillNative(
                            context,
                            adObj as NativeAd,
                            viewGroup
                        )
                    }

                }

                is AdView -> {
                    if (viewGroup != null) {
                        viewGroup.removeAllViews()
                        // addView throws if this AdView is still attached to another parent.
                        viewGroup.addView(adObj as AdView)
                    }

                }

                is AppOpenAd -> {
                    (adObj as AppOpenAd).show(context)
                }

            }
        }
        block()
    }

    public override fun clone(): AdDetail {
        return try {
            // Shallow copy: the clone shares adObj with this instance.
            super.clone() as AdDetail
        } catch (e: CloneNotSupportedException) {
            // Falls back to this same instance, so later changes also hit the original.
            e.printStackTrace(); this
        }
    }

}
