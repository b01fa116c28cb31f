/*
 * Base activity that inflates a view binding from the generic VB type via ViewBindingUtil, sets
 * its root as the content view, and then calls initView, so the binding is ready inside initView.
 * showAnimation and dismissAnimation set the window alpha to 0.8 and 1 respectively.
 */
package com.zenreren.answer.view.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(binding.root)
        initView()
    }
    abstract fun initView()

    fun showAnimation() {
        val lp = window.attributes
        lp.alpha = 0.8f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    fun dismissAnimation() {
        val lp = window.attributes
        lp.alpha = 1f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

}
