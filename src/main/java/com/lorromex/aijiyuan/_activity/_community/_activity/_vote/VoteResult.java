/*
 * Payload of the vote-list response: one activity together with its list of vote options. It is
 * Serializable so it can travel inside Intents.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import com.lorromex.aijiyuan._activity._community._activity.ActivityItem;

import java.io.Serializable;
import java.util.List;

public class VoteResult implements Serializable {
    private ActivityItem activity;

    /**
     * The options shown in the list; each element is a VoteBean.
     */
    private List<VoteBean> vote;

    public ActivityItem getActivity() {
        return activity;
    }

    public List<VoteBean> getVote() {
        return vote;
    }

    public void setActivity(ActivityItem activity) {
        this.activity = activity;
    }

    public void setVote(List<VoteBean> vote) {
        this.vote = vote;
    }
}
