/*
 * Picks a drawable resource id for a browsed item so a list can show a file-type icon. A static
 * table maps lowercase file extensions to icon ids, and getFileIconRes resolves an item in stages:
 * null and unnamed items get the common icon, Container items get the folder icon, and named files
 * get first the table entry for their extension, then a coarse video, audio or image icon from the
 * platform MIME table, and finally the common icon.
 */
package fileicon;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.gallatro.zclone.R;

import app.download.FileItem;
import app.download.MediaItem;
import app.model.browse.Container;

import java.util.HashMap;
import java.util.Locale;

public abstract class FileIcons  {
    /**
     * Keys must be lowercase and without the dot, because lookups lowercase the extension before
     * searching; several extensions share one icon, for example pptx and pps both give
     * file_icon_ppt. The map is public and mutable, so entries put from elsewhere change lookups
     * for every caller.
     */
    public static final HashMap<String, Integer> iconsByExtension = new HashMap<>();

    static {
        // ===== 图片格式 =====
        iconsByExtension.put("jpg",  R.drawable.file_icon_image);
        iconsByExtension.put("jpeg", R.drawable.file_icon_image);
        iconsByExtension.put("png",  R.drawable.file_icon_image);
        iconsByExtension.put("gif",  R.drawable.file_icon_image);
        iconsByExtension.put("bmp",  R.drawable.file_icon_image);
        iconsByExtension.put("webp", R.drawable.file_icon_image);
        iconsByExtension.put("tiff", R.drawable.file_icon_image);
        iconsByExtension.put("tif",  R.drawable.file_icon_image);
        iconsByExtension.put("svg",  R.drawable.file_icon_image);

        // ===== 音频格式 =====
        iconsByExtension.put("mp3",  R.drawable.file_icon_music);
        iconsByExtension.put("wav",  R.drawable.file_icon_music);
        iconsByExtension.put("aac",  R.drawable.file_icon_music);
        iconsByExtension.put("flac", R.drawable.file_icon_music);
        iconsByExtension.put("ogg",  R.drawable.file_icon_music);
        iconsByExtension.put("m4a",  R.drawable.file_icon_music);
        iconsByExtension.put("wma",  R.drawable.file_icon_music);
        iconsByExtension.put("mid",  R.drawable.file_icon_music);
        iconsByExtension.put("midi", R.drawable.file_icon_music);

        // ===== 视频格式 =====
        iconsByExtension.put("mp4",  R.drawable.file_icon_video);
        iconsByExtension.put("avi",  R.drawable.file_icon_video);
        iconsByExtension.put("mkv",  R.drawable.file_icon_video);
        iconsByExtension.put("mov",  R.drawable.file_icon_video);
        iconsByExtension.put("wmv",  R.drawable.file_icon_video);
        iconsByExtension.put("flv",  R.drawable.file_icon_video);
        iconsByExtension.put("3gp",  R.drawable.file_icon_video);
        iconsByExtension.put("webm", R.drawable.file_icon_video);
        iconsByExtension.put("mpeg", R.drawable.file_icon_video);

        // ===== 文档格式 =====
        iconsByExtension.put("pdf",   R.drawable.file_icon_pdf);
        iconsByExtension.put("ppt",   R.drawable.file_icon_ppt);
        iconsByExtension.put("pptx",  R.drawable.file_icon_ppt);
        iconsByExtension.put("pps",   R.drawable.file_icon_ppt);
        iconsByExtension.put("ppsx",  R.drawable.file_icon_ppt);
        iconsByExtension.put("xls",   R.drawable.file_icon_xls);
        iconsByExtension.put("xlsx",  R.drawable.file_icon_xls);
        iconsByExtension.put("csv",   R.drawable.file_icon_xls);
        iconsByExtension.put("doc",   R.drawable.file_icon_word);
        iconsByExtension.put("docx",  R.drawable.file_icon_word);
        iconsByExtension.put("rtf",   R.drawable.file_icon_word);
        iconsByExtension.put("wps",   R.drawable.file_icon_word);

        // ===== 压缩/归档 =====
        iconsByExtension.put("zip",  R.drawable.file_icon_zip);
        iconsByExtension.put("rar",  R.drawable.file_icon_zip);
        iconsByExtension.put("7z",   R.drawable.file_icon_zip);
        iconsByExtension.put("tar",  R.drawable.file_icon_zip);
        iconsByExtension.put("gz",   R.drawable.file_icon_zip);
        iconsByExtension.put("bz2",  R.drawable.file_icon_zip);
        iconsByExtension.put("xz",   R.drawable.file_icon_zip);
        iconsByExtension.put("iso",  R.drawable.file_icon_zip);

        // ===== 文本/电子书 =====
        iconsByExtension.put("txt",  R.drawable.file_icon_txt);
        iconsByExtension.put("umd",  R.drawable.file_icon_txt);
        iconsByExtension.put("log",  R.drawable.file_icon_txt);
        iconsByExtension.put("chm",  R.drawable.file_icon_txt);
        iconsByExtension.put("md",   R.drawable.file_icon_txt);
        iconsByExtension.put("ini",  R.drawable.file_icon_txt);
        iconsByExtension.put("cfg",  R.drawable.file_icon_txt);
        iconsByExtension.put("conf", R.drawable.file_icon_txt);

        // ===== 安卓安装包 =====
        iconsByExtension.put("apk",  R.drawable.file_icon_apk);
    }

    public static int getFileIconRes(MediaItem mediaItem) {
        if (mediaItem == null) {
            return R.drawable.file_icon_common;
        }
        // Containers are checked before the cast because they take the folder icon whatever their
        // name is.
        if (mediaItem instanceof Container) {
            return R.drawable.file_icon_folder;
        }

        // Any item that is neither null nor a Container must be a FileItem, since it is cast
        // without a check.
        FileItem fileItem = (FileItem) mediaItem;
        // The display name wins whenever it has text and the raw name is only a fallback, so a
        // display name without an extension hides an extension the raw name has.
        String fileName = !TextUtils.isEmpty(fileItem.displayName) ? fileItem.displayName : fileItem.name;
        if (TextUtils.isEmpty(fileName)) {
            return R.drawable.file_icon_common;
        }

        String ext = null;
        String lowerName = fileName.toLowerCase(Locale.US);
        int index = lowerName.lastIndexOf('.');
        // index > 0 rejects names whose only dot is the first character, such as ".nomedia", and
        // index < length - 1 rejects a trailing dot, both leaving ext null. For "Report.Final.PDF"
        // the last dot is at 12 of 16 characters, so ext is "pdf" and the table gives
        // file_icon_pdf.
        if (index > 0 && index < lowerName.length() - 1) {
            ext = lowerName.substring(index + 1).toLowerCase(Locale.US);
        }

        if (ext != null && iconsByExtension.containsKey(ext)) {
            return iconsByExtension.get(ext);
        }

        // Reached for extensions missing from the table and also when ext is null; only the
        // video/, audio/ and image/ prefixes are mapped, so a type such as text/html still ends at
        // the common icon.
        String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mimeType != null) {
            if (mimeType.startsWith("video/")) {
                return R.drawable.file_icon_video;
            } else if (mimeType.startsWith("audio/")) {
                return R.drawable.file_icon_music;
            } else if (mimeType.startsWith("image/")) {
                return R.drawable.file_icon_image;
            }
        }

        return R.drawable.file_icon_common;
    }
}
