/*
 * Base fragment that inflates its view binding from the generic VB type in onCreateView and clears
 * it in onDestroyView. The binding is therefore only usable between those two calls, and reading
 * it outside that span throws through the !! operator. showAnimation and dismissAnimation change
 * the hosting activity's window alpha, and requireActivity throws if the fragment is not attached.
 */
package com.zenreren.answer.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private  var _binding: VB? = null
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment, which can outlive its view, from holding on
        // to the destroyed view tree.
        _binding = null
    }

    fun showAnimation() {
        val lp = requireActivity().window.getAttributes()
        lp.alpha = 0.8f
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.setAttributes(lp)
    }

    fun dismissAnimation() {
        val lp = requireActivity().window.getAttributes()
        lp.alpha = 1f
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        requireActivity().window.setAttributes(lp)
    }

}
