// Stand-in for the mobile ads service (not served): the reward handed to the listener.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
