package ru.braretro

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Класс-хозяин диалоговых окон
 */
abstract class BaseDialogHelper {
    /**
     * Диалоговое окно
     */
    open var dialog: AlertDialog? = null
    /**
     * закрывать ли диалоговое окно по нажатию кнопки Назад
     */
    open var cancelable = true
    /**
     * Фон диалогового окна
     */
    open val background: Drawable = ColorDrawable(Color.TRANSPARENT)
    /**
     * View диалогового окна
     */
    abstract val dialogView: View
    /**
     * Builder диалогового окна
     */
    abstract val builder: AlertDialog.Builder

    /**
     * Вызвать после создания диалогового окна для выполнения дополнительных действий
     */
    open fun onDialogCreated() {

    }

    /** Создание диалогового окна  */
    fun create(): AlertDialog {
        // Cancelability is applied on the builder, so changing cancelable after create() has no
        // effect on this dialog.
        dialog = builder
            .setCancelable(cancelable)
            .create()

        //рисуем не стандартный фон, а тот, который задали в getBackground()
        val background = background
        // The default is a transparent drawable, so subclasses that keep it get no frame behind
        // their view.
        if (background != null) {
            val window = dialog?.window
            window?.setBackgroundDrawable(background)
        }
        onDialogCreated()

        return dialog!!
    }

    /** Событие отмены диалогового окна  */
    fun onCancelListener(func: () -> Unit): AlertDialog.Builder {
        // Returns the builder property; the listener reaches the dialog only if that
        // builder is the one create() later uses.
        return builder
            .setOnCancelListener {
                func()
            }
    }

    /** Событие закрытия диалогового окна  */
    fun onDismissListener(func: () -> Unit): AlertDialog.Builder {
        return builder
            .setOnDismissListener {
                func()
            }
    }

}
