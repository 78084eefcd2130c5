package com.bribeno.video.dao;

import com.bribeno.video.bean.VideoListBean;

import java.util.List;

public interface VideoDao {

  /**
   * 保存信息
   */
  void insertFansDB(VideoListBean... videoBeans);

  /**
   * 删除记录。
   */
  void del(VideoListBean videoBean);
  /**
   * 获取全部的。
   */
  List<VideoListBean> getAllVideo();

  /**
   * Returns the record with this href, or null when none exists.
   */
  VideoListBean getFavorite(String href);
}
