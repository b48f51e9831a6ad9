/*
 * Sorts a path into video, audio or unknown by the suffix of its last name segment.
 */
package com.raldarel.browser.media;

import java.io.File;

public class TypeUtil {

	public static int getTypeByPath(String path) {
		int type = Contants.TYPE_UNABLE;
		// A null or empty path returns TYPE_UNABLE without building a File.
		if (path != null && !"".equals(path)) {
			File file = new File(path);
			String name = file.getName();

			// Suffix checks are case-sensitive, so "clip.MP4" returns TYPE_UNABLE. Video is tested
			// before audio; for example, "/sdcard/a.mp4" yields the name "a.mp4" and returns
			// TYPE_VIDEO.
			if (name.endsWith(".avi") || name.endsWith(".rm")
					|| name.endsWith(".rmvb") || name.endsWith(".mpeg")
					|| name.endsWith(".mpg") || name.endsWith(".mpe")
					|| name.endsWith(".divx") || name.endsWith(".dat")
					|| name.endsWith(".mov") || name.endsWith(".qt")
					|| name.endsWith(".asf") || name.endsWith(".wmv")
					|| name.endsWith(".mp4") || name.endsWith(".mkv")
					|| name.endsWith(".vob") || name.endsWith(".3gp")
					|| name.endsWith(".3g2") || name.endsWith(".flv")) {
				type = Contants.TYPE_VIDEO;
			} else if (name.endsWith(".mp3") || name.endsWith(".mp1")
					|| name.endsWith(".mp2") || name.endsWith(".cmf")
					|| name.endsWith("cda") || name.endsWith(".mid")
					|| name.endsWith(".rmi") || name.endsWith(".wav")
					|| name.endsWith(".vqf") || name.endsWith(".ra")
					|| name.endsWith(".ram") || name.endsWith(".asx")
					|| name.endsWith(".wma") || name.endsWith(".wax")) {
				type = Contants.TYPE_AUDIO;
			}
		}
		return type;
	}

}
