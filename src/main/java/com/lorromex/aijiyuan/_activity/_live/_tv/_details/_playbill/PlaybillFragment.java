/*
 * Carries a channel's program list into a fragment through its arguments and shows it in a
 * vertical RecyclerView through PlaybillAdapter. Create it with newInstance, because initView
 * reads the list back from the "program" argument and would find nothing otherwise.
 */
package com.lorromex.aijiyuan._activity._live._tv._details._playbill;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._tv.TvChannel;
import com.wrq.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Playbill tab of a TV channel: its programs in the order the server gives them.
 */
public class PlaybillFragment extends BaseFragment {

    public static Fragment newInstance(List<TvChannel.ProgramItem> program) {
        PlaybillFragment fragment = new PlaybillFragment();
        Bundle bundle = new Bundle();
        // A null list becomes an empty ArrayList and any other list is copied into one. The
        // argument is therefore always a Serializable, and adding to or removing from the caller's
        // list later does not change it.
        bundle.putSerializable("program", program == null ? new ArrayList<>() : new ArrayList<>(program));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playbill;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PlaybillAdapter adapter = new PlaybillAdapter();
        recyclerView.setAdapter(adapter);
        // The cast is unchecked because the bundle returns a plain Serializable. It holds because
        // newInstance stored an ArrayList of ProgramItem under this key.
        adapter.setNewData((List<TvChannel.ProgramItem>) getArguments().getSerializable("program"));
    }
}
