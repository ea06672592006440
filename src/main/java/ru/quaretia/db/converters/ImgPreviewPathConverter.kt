/*
 * Room type converters that map a nullable String column to an ImgPreview and back, with null
 * passing through unchanged both ways.
 */
package ru.quaretia.db.converters

import androidx.room.TypeConverter
import ru.quaretia.model.ImgPreview

class ImgPreviewPathConverter {

    @TypeConverter
    fun toImgPreview(imagePath: String?): ImgPreview? {
        return if (imagePath == null) null else ImgPreview(imagePath)
    }

    @TypeConverter
    fun fromImgPreview(imgPreview: ImgPreview?): String? {
        return imgPreview?.path
    }
}
