package ru.quaretia.db.converters

import ru.quaretia.model.ImgPreview

/**
 * ImgPreview1Converter in the static form that the DAO implementations call.
 */
object ImgPreviewConverter {

    private val converter = ImgPreview1Converter()

    @JvmStatic
    fun toString(imgPreview: ImgPreview?): String? = converter.fromImgPreview1(imgPreview)

    @JvmStatic
    fun toImgPreview(imagePath: String?): ImgPreview? = converter.toImgPreview1(imagePath)
}
