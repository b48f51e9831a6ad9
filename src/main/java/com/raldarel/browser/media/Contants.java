/*
 * Integer codes for a media file's type, as returned by TypeUtil, and for offline or online
 * origin.
 */
package com.raldarel.browser.media;

public class Contants {
	/**未知**/
	public static final int TYPE_UNABLE = -1;
	/**音频**/
	public static final int TYPE_AUDIO = 2;
	/**电影**/
	public static final int TYPE_VIDEO = 3;
	
	/**离线**/
	public static final int FROM_OFFLINE = 0;
	/**在线**/
	public static final int FROM_ONLINE = 1;

}
