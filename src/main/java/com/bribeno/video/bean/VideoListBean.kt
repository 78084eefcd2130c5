/*
 * Serializable data for one video: name, cover URL, link, viewing record and type.
 */
package com.bribeno.video.bean

import java.io.Serializable

public class VideoListBean:Serializable{

    public var filmName :String ?=null
    public var cover :String ?=null
    public var href:String = ""
    public var viewingRecord:Int =0
    public var filmType: Int = 0
}
