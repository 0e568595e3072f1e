/*
 * Builds the home screen: three entry cards and one image button, each wired to a click listener
 * that passes an EditType back to openFilter. navigate records that type's code in SessionStore
 * and then opens CameraActivity, so the chosen edit reaches later screens through shared session
 * state rather than an intent extra. The view binding comes from bindingDelegate, which uses
 * BindingFactory to bind a view and uses bindingProperties[0] as the property it serves.
 */
package com.rallelin.mopai.fragment;

import android.util.Log;
import android.view.View;

import com.rallelin.mopai.R;
import com.rallelin.mopai.activity.CameraActivity;

import ga.BaseFragment;

import ha.ViewBindingDelegate;
import ha.ViewBindings;

import legal.AppEnvironment;

import com.rallelin.mopai.databinding.FragmentHomeBinding;
import com.rallelin.mopai.databinding.HomeEntryBinding;

import oa.EditType;

import session.SessionStore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class HomeFragment extends BaseFragment {

    /**
     * Describes the binding property to the delegate; getBinding passes index 0, the only entry.
     */
    public static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(HomeFragment.class, "binding", "getBinding()Lcom/rallelin/mopai/databinding/FragmentHomeBinding;", 0))};
    public final ViewBindingDelegate bindingDelegate = ViewBindings.create(this, BindingFactory.INSTANCE);

    @Override
    public void onEnter() {
    }

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    /**
     * Static entry point for the click listeners; they hold the fragment and reach navigate
     * through this method.
     */
    public static final void openFilter(HomeFragment fragment, EditType type) {
        fragment.navigate(type);
    }

    @Override
    public void setupViews() {
        StringBuilder sb = new StringBuilder();
        sb.append("是否沙箱环境:");
        // Logs the sandbox flag and the base_url entry at error level every time the views are set
        // up.
        sb.append(AppEnvironment.INSTANCE.getConfig().isSandbox());
        sb.append(",\n服务URL地址:");
        sb.append(AppEnvironment.INSTANCE.getConfig().getUrls().get("base_url"));
        Log.e("HomeFragment", sb.toString());
        // All three cards share the HomeEntryBinding layout, so each card sets the same three
        // fields: title, description and background.
        HomeEntryBinding photoFilterItem = getBinding().itemPhotoFilter;
        View photoFilterView = photoFilterItem.getRoot();
        photoFilterView.setOnClickListener(new PhotoFilterClickListener(photoFilterView, this));
        photoFilterItem.tvTitle.setText(R.string.action_photo_filter);
        photoFilterItem.tvDescription.setText(R.string.des_photo_filter);
        photoFilterItem.ivBackground.setBackgroundResource(R.drawable.bg_item_photo_filter);
        HomeEntryBinding photoUpColorItem = getBinding().itemPhotoUpColor;
        View photoUpColorView = photoUpColorItem.getRoot();
        photoUpColorView.setOnClickListener(new PhotoUpColorClickListener(photoUpColorView, this));
        photoUpColorItem.tvTitle.setText(R.string.action_photo_upcolor);
        photoUpColorItem.tvDescription.setText(R.string.des_photo_upcolor);
        photoUpColorItem.ivBackground.setBackgroundResource(R.drawable.bg_item_photo_uponlor);
        HomeEntryBinding changeLipsItem = getBinding().itemChangeLips;
        View changeLipsView = changeLipsItem.getRoot();
        changeLipsView.setOnClickListener(new ChangeLipsClickListener(changeLipsView, this));
        changeLipsItem.tvTitle.setText(R.string.action_change_lips);
        changeLipsItem.tvDescription.setText(R.string.des_change_lips);
        changeLipsItem.ivBackground.setBackgroundResource(R.drawable.bg_item_change_lips);
        View sharpeningView = getBinding().ivSharpening;
        // The sharpening image view opens the background-replacement flow with REPLACE_BG_CODE,
        // not a sharpening one.
        sharpeningView.setOnClickListener(new ReplaceBgClickListener(sharpeningView, this));
    }

    public final FragmentHomeBinding getBinding() {
        return (FragmentHomeBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    public final void navigate(EditType type) {
        // The code is stored before the camera opens, so anything that reads SessionStore from
        // then on sees this type.
        SessionStore.INSTANCE.setEditType(type.getCode());
        CameraActivity.companion.start();
    }

    public static final class BindingFactory extends Lambda<FragmentHomeBinding> implements Function1<View, FragmentHomeBinding> {
        public static final BindingFactory INSTANCE = new BindingFactory();

        public BindingFactory() {
            super(1);
        }

        @Override
        public final FragmentHomeBinding invoke(View view) {
            return FragmentHomeBinding.bind(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
