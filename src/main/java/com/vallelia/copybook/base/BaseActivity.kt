/*
 * Base for activities whose layout is a view binding. onCreate finds the binding class by
 * reflection, inflates it and then calls the open hooks, which subclasses override instead of
 * onCreate.
 */
package com.vallelia.copybook.base

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

/**
 * Inflates the screen's binding T through its static inflate(LayoutInflater), sets it as content,
 * then runs the hooks in order: init, initViews, bindEvents, bindListeners, initListeners,
 * setupListeners.
 */
open class BaseActivity<T : ViewBinding?> : AppCompatActivity()
{
	private var viewBinding : T? = null

	/**
	 * viewBinding stays null until onCreate inflates the binding, so reading binding earlier gives
	 * no usable view.
	 */
	val binding : T get() = viewBinding as T
	val mBinding : T get() = binding

	override fun onCreate(savedInstanceState : Bundle?)
	{
		super.onCreate(savedInstanceState)
		// The direct superclass's first type argument is the binding class, for subclasses of
		// BaseActivity and of BaseCopybookActivity alike.
		val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
		@Suppress("UNCHECKED_CAST")
		viewBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
		setContentView(viewBinding!!.root)
		// Every hook runs after setContentView, so all views of the binding already exist when it
		// runs.
		init()
		initViews()
		bindEvents()
		bindListeners()
		initListeners()
		setupListeners()
	}

	open fun init() {}

	open fun initViews() {}

	open fun bindEvents() {}

	open fun bindListeners() {}

	open fun initListeners() {}

	open fun setupListeners() {}
}
