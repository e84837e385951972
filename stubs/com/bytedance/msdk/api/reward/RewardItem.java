// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: the reward a fully watched
// video earns, handed to onRewardVerify (the callers read nothing from it).
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
