// Stand-in for Google Mobile Ads' RewardItem (see MobileAds): the reward a rewarded ad earned
// (type only).
package com.google.android.gms.ads.rewarded;

/**
 * The SDK's RewardItem also gives getAmount and getType.
 */
public interface RewardItem {
}
