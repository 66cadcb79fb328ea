/*
 * Base for bottom sheets built from a view binding. onCreateView finds T by reflection and
 * inflates it, and onViewCreated runs the two bind hooks. onStart then applies the peek height,
 * because the dialog exists by then.
 */
package com.vallelia.copybook.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.lang.reflect.ParameterizedType

/**
 * Bottom sheet whose content is the binding T, inflated through T.inflate(inflater, parent, false).
 * bindValues and bindListeners run once the view exists; getPeekHeight sets the sheet's peek height.
 */
open class BaseBottomSheetDialog<T : ViewBinding> : BottomSheetDialogFragment()
{
	/**
	 * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var binding : T

	open fun getPeekHeight() : Int = 0

	open fun bindValues() {}

	open fun bindListeners() {}

	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View
	{
		val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
		@Suppress("UNCHECKED_CAST")
		binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
			.invoke(null, inflater, container, false) as T
		return binding.root
	}

	override fun onViewCreated(view : View, savedInstanceState : Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		bindValues()
		bindListeners()
	}

	override fun onStart()
	{
		super.onStart()
		(dialog as? BottomSheetDialog)?.behavior?.peekHeight = getPeekHeight()
	}
}
