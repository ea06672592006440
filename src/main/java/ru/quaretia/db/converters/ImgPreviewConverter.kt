package ru.quaretia.db.converters

import ru.quaretia.model.ImgPreview

/**
 * ImgPreviewPathConverter in the static form that the DAO implementations call.
 */
object ImgPreviewConverter {

    /**
     * One shared instance; the converter holds no state.
     */
    private val converter = ImgPreviewPathConverter()

    /**
     * Static and taking an argument, so it does not override Any.toString.
     */
    @JvmStatic
    fun toString(imgPreview: ImgPreview?): String? = converter.fromImgPreview(imgPreview)

    @JvmStatic
    fun toImgPreview(imagePath: String?): ImgPreview? = converter.toImgPreview(imagePath)
}
