/*
 * Base page that ties a ButterKnife binding, an optional presenter and a first-show load to the
 * fragment lifecycle. onViewCreated resets the load flag and calls the setup hooks, attaching the
 * presenter once it exists. onResume does the one-time load, and onDestroyView detaches the
 * presenter and unbinds the views, so a page whose view is rebuilt goes through the same steps
 * again. Permission checks always end in onPermissionResult, whether the permissions were already
 * held or had to be requested.
 */
package com.wrq.library.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page. onCreateView inflates getLayoutId() and binds the views, then runs
 * createPresenter, initView, (presenter attached), initListener and initData. The first time the
 * page is shown, onLazyLoad runs, which by default requests the data through loadData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Marks this class's permission requests in onRequestPermissionsResult; replies with any other
     * code are only passed to super.
     */
    private static final int PERMISSION_REQUEST = 0x701;

    protected P presenter;
    /**
     * Set once the first-time load has run; clearing it makes the next onResume load again.
     */
    protected boolean loaded;

    private Unbinder unbinder;
    /**
     * The presenter this view was last given to; compared with presenter so attachView runs once
     * per presenter per view, and cleared in onDestroyView.
     */
    private BasePresenter attached;

    public abstract int getLayoutId();

    public void createPresenter() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    protected void loadData() {
    }

    /**
     * Runs the first time the page becomes visible.
     */
    public void onLazyLoad() {
        loadData();
    }

    protected void onPermissionResult(boolean granted, List<String> permissions) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Kept so onDestroyView can release the bindings to this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared for every new view, so a page whose view was destroyed and rebuilt loads again
        // on its next onResume.
        loaded = false;
        createPresenter();
        attachPresenter();
        initView(savedInstanceState);
        // Second call covers a presenter created in initView rather than in createPresenter; the
        // attached check makes it do nothing when the first call already attached that presenter.
        attachPresenter();
        initListener();
        initData();
    }

    private void attachPresenter() {
        if (presenter != null && presenter != attached) {
            // requireActivity throws if the fragment is not attached to an activity at this point.
            presenter.attachView(this, requireActivity());
            attached = presenter;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).hideLoading();
        }
    }

    @Override
    public void showToast(String msg) {
        if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for every permission of the given groups; the answer arrives in onPermissionResult.
     */
    public void checkPermissions(String[]... groups) {
        List<String> requested = new ArrayList<>();
        for (String[] group : groups) {
            requested.addAll(Arrays.asList(group));
        }
        // Starts true and is ANDed for each permission, so with no permissions at all the result
        // is granted with an empty list and nothing is requested.
        boolean granted = true;
        for (String permission : requested) {
            granted &= ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionResult(true, requested);
        } else {
            requestPermissions(requested.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // When all are granted, every asked permission is reported; otherwise only the denied
            // ones, e.g. asking for camera and storage with storage refused gives false with just
            // storage.
            onPermissionResult(denied.isEmpty(), denied.isEmpty() ? Arrays.asList(permissions) : denied);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            // Cleared so the same presenter is attached again when the view is recreated.
            attached = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
