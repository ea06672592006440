package ru.quaretia.db.converters

import androidx.room.TypeConverter
import ru.quaretia.model.ImgPreview

/**
 * Room type converter pair storing an ImgPreview as its path string; null maps to null both ways.
 */
class ImgPreview1Converter {

    @TypeConverter
    fun toImgPreview1(imagePath: String?): ImgPreview? {
        return if (imagePath == null) null else ImgPreview(imagePath)
    }

    @TypeConverter
    fun fromImgPreview1(imgPreview: ImgPreview?): String? {
        return imgPreview?.path
    }
}
