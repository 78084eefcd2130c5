package com.bribeno.video.dao;

import com.bribeno.video.bean.VideoListBean;

import java.util.List;

public interface VideoDao {

  /**
   * 保存信息
   */
  void insertFansDB(VideoListBean... friendBeans);

  /**
   * 删除记录。
   */
  void del(VideoListBean friendBeans);
  /**
   * 获取全部的。
   */
  List<VideoListBean> getAllVideo();

  /**
   * Returns the record with href h, or null when none exists.
   */
  VideoListBean getFavir(String h);
}
