/*
 * Builds the "mine" screen: a version label and four text links, each with its own click listener.
 * The privacy and service-terms listeners hold this fragment so they can reach its host activity
 * at tap time, while the about and individuation listeners need only the view. Binding works as in
 * HomeFragment, through bindingDelegate, BindingFactory and bindingProperties[0].
 */
package com.rallelin.mopai.fragment;

import android.view.View;

import com.rallelin.mopai.R;

import ga.BaseFragment;

import ha.ViewBindingDelegate;
import ha.ViewBindings;

import com.rallelin.mopai.databinding.FragmentMineBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class MineFragment extends BaseFragment {

    /**
     * A single property entry; getBinding reads index 0.
     */
    public static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(MineFragment.class, "binding", "getBinding()Lcom/rallelin/mopai/databinding/FragmentMineBinding;", 0))};
    public final ViewBindingDelegate bindingDelegate = ViewBindings.create(this, BindingFactory.INSTANCE);

    @Override
    public void onEnter() {
    }

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    @Override
    public void setupViews() {
        // The version text is a fixed string, not read from the package.
        // app_version_label must take at most one format argument, or String.format throws; with
        // none, the version is dropped.
        getBinding().tvVersion.setText(String.format(getString(R.string.app_version_label), "V1.0.0"));
        View policyView = getBinding().tvPolicy;
        // Passing the fragment lets the listener call requireActivity at tap time instead of
        // capturing an activity now.
        policyView.setOnClickListener(new PrivacyClickListener(policyView, this));
        View serviceTermsView = getBinding().tvServiceTerms;
        serviceTermsView.setOnClickListener(new ServiceTermsClickListener(serviceTermsView, this));
        View aboutView = getBinding().tvAbout;
        // These two listeners open their screens without the fragment, so they work only from the
        // view they are given.
        aboutView.setOnClickListener(new AboutClickListener(aboutView));
        View individuationView = getBinding().tvIndividuation;
        individuationView.setOnClickListener(new IndividuationClickListener(individuationView));
    }

    public final FragmentMineBinding getBinding() {
        return (FragmentMineBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    public static final class BindingFactory extends Lambda<FragmentMineBinding> implements Function1<View, FragmentMineBinding> {
        /**
         * One shared instance is handed to ViewBindings.create as the function that turns a view
         * into FragmentMineBinding.
         */
        public static final BindingFactory INSTANCE = new BindingFactory();

        public BindingFactory() {
            super(1);
        }

        @Override
        public final FragmentMineBinding invoke(View view) {
            return FragmentMineBinding.bind(view);
        }
    }
}
