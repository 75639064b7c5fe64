/*
 * Reuses FollowAdapter's layout and binding unchanged, so a change there also changes the search
 * results.
 */
package com.pelvario.diaodiao.adapter.friend;

import android.content.Context;
import android.support.annotation.Nullable;

import com.pelvario.diaodiao.model.single.FriendListEntity;

import java.util.List;

/**
 * Friend search results, shown as the same friend rows as FollowAdapter.
 */
public class SearchFriendAdapter extends FollowAdapter {

    public SearchFriendAdapter(Context context, @Nullable List<FriendListEntity> data) {
        super(context, data);
    }
}
