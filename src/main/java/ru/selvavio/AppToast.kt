package ru.selvavio

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.Toast
import ru.brisarex.interfaces.IToast

object AppToast {
    private val DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF")

    /**
     * Базовый Toast
     * @param context Контекст
     * @param message Сообщение
     */
    fun normal(context: Context, message: String): Toast {
        return normal(context, message, Toast.LENGTH_SHORT, null, false)
    }

    /**
     * Базовый Toast c иконкой
     * @param context Контекст
     * @param message Сообщение
     * @param icon Иконка
     */
    fun normal(context: Context, message: String, icon: Drawable): Toast {
        return normal(context, message, Toast.LENGTH_SHORT, icon, true)
    }


    /**
     * Базовый Toast
     * @param context Контекст
     * @param message Сообщение
     * @param duration Время отображения
     */
    fun normal(context: Context, message: String, duration: Int): Toast {
        return normal(context, message, duration, null, false)
    }

    /**
     * Базовый Toast
     * @param context Контекст
     * @param message Сообщение
     * @param duration Время отображения
     * @param withIcon Показать иконку
     */
    fun normal(context: Context, message: String, duration: Int, icon: Drawable?, withIcon: Boolean = true): Toast {
        // Text colour is always white for the normal variants.
        return custom(context, message, icon, DEFAULT_TEXT_COLOR, duration, withIcon)
    }

    /**
     * Toast предупреждений
     * @param context Контекст
     * @param message Сообщение
     * @param duration Время отображения
     */
    fun warning(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast {
        // The warning, info, success and error variants return the standard platform toast with
        // the given duration; the icon flag does not change the result.
        return Toast.makeText(context, message, duration)
    }

    /**
     * Toast информационных сообщений
     * @param context Контекст
     * @param message Сообщение
     * @param duration Время отображения
     */
    fun info(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast {
        return Toast.makeText(context, message, duration)
    }

    /**
     * Toast сообщений об успехе
     * @param context Контекст
     * @param message Сообщение
     * @param duration Время отображения
     */
    fun success(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast {
        return Toast.makeText(context, message, duration)
    }

    /**
     * Toast сообщений об ошибках
     * @param context Контекст
     * @param message Сообщение
     * @param duration Время отображения
     */
    fun error(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT, withIcon: Boolean = true): Toast {
        return Toast.makeText(context, message, duration)
    }

    /**
     * Toast с настраиваемыми параметрами
     * @param context Контекст
     * @param message Сообщение
     * @param iconRes Идентификатор ресурса иконки
     * @param textColor Цвет текста
     * @param tintColor Цвет иконки
     * @param duration Время отображения
     */
    fun custom(context: Context, message: String, iconRes: Int, textColor: Int, tintColor: Int, duration: Int, withIcon: Boolean, shouldTint: Boolean): Toast {
        // The message and duration are passed to Toast.makeText; the icon and colour arguments do
        // not change the returned toast.
        return Toast.makeText(context, message, duration)
    }

    /**
     * Toast с настраиваемыми параметрами
     * @param context Контекст
     * @param message Сообщение
     * @param icon Иконка
     * @param textColor Цвет текста
     * @param duration Время отображения
     */
    fun custom(context: Context, message: String, icon: Drawable?, textColor: Int, duration: Int, withIcon: Boolean): Toast {
        // The returned toast is not shown; callers must call show().
        return Toast.makeText(context, message, duration)
    }

    /**
     * Реализация интерфейса IToast
     */
    class Companion : IToast {

        override fun success(context: Context, message: String): Toast {
            return AppToast.success(context, message)
        }

        override fun info(context: Context, message: String): Toast {
            return AppToast.info(context, message)
        }

        override fun warning(context: Context, message: String): Toast {
            return AppToast.warning(context, message)
        }

        override fun success(context: Context, message: String, duration: Int): Toast {
            return AppToast.success(context, message, duration)
        }

        override fun error(context: Context, message: String): Toast {
            return AppToast.error(context, message)
        }
    }

}
