package ru.selvavio

import android.app.Activity

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * The texts are set before func, so func can override them or attach listeners. The dialog is
 * created but not shown.
 */
fun Activity.createNotifyDialog(title: String,
                            message: String,
                            positiveButton: String,
                            func: NotifyDialogHelper.() -> Unit): AlertDialog =
   NotifyDialogHelper(this).apply {
   this.title.text = title
   this.message.text = message
   this.positiveButton.text = positiveButton
   func()
}.create()

fun Fragment.createNotifyDialog(title: String,
                            message: String,
                            positiveButton: String,
                            func: NotifyDialogHelper.() -> Unit): AlertDialog =
  NotifyDialogHelper(this.context!!).apply {
    this.title.text = title
    this.message.text = message
    this.positiveButton.text = positiveButton
    func()
  }.create()
