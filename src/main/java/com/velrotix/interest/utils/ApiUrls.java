/*
 * Builds every endpoint address once, at class initialization, by appending a fixed path to the
 * base URL of the shared config in online mode. Every path ends with a question mark.
 */
package com.velrotix.interest.utils;

public class ApiUrls {
    /**
     * Calling getConfig(true) here also switches the shared ApiConfig to the production URL for
     * every other holder of it.
     */
    static ApiConfig apiConfig = ApiConfig.getConfig(true) ;
    /**
     * Read only once, so a later setEnvironment call does not change these constants. This field
     * must stay above the URL constants, because static fields initialize in textual order and a
     * null base would give strings such as "nullapi/app/debug?".
     */
    public static final String baseUrl = apiConfig.getBaseUrl() ;

    /**
     * 文章分类列表
     */
    public static final String cateEntryUrl = baseUrl + "api/article/cate/entry?" ;
    /**
     * 文章列表
     */
    public static final String allEntryUrl = baseUrl + "api/article/entry/all?" ;
    /**
     * 推荐文章列表
     */
    public static final String recommendEntryUrl = baseUrl + "api/article/entry/recommand?" ;
    /**
     * 文章内容
     */
    public static final String entryUrl = baseUrl + "api/article/entry?" ;
    /**
     * 相册列表
     */
    public static final String articleAlbumUrl = baseUrl + "api/article/entry/album?" ;
    /**
     * 相册列表
     */
    public static final String albumAllUrl = baseUrl + "api/album/entry/all?" ;
    /**
     * 相册内容
     */
    public static final String albumEntryUrl = baseUrl + "api/album/entry?" ;
    /**
     * 视频列表
     */
    public static final String videoAllUrl = baseUrl + "api/video/entry/all?" ;
    /**
     * 获取验证码
     */
    public static final String validCodeUrl = baseUrl + "api/auth/user/valid-code?" ;
    /**
     * 登录
     */
    public static final String loginUrl = baseUrl + "api/auth/user/login?" ;
    /**
     * 我喜欢列表
     */
    public static final String favEntryUrl = baseUrl + "api/user/fav/entry?" ;
    /**
     * 上传错误信息
     */
    public static final String debugUrl = baseUrl + "api/app/debug?" ;
    /**
     * 检查版本信息
     */
    public static final String versionUrl = baseUrl + "api/app/version?" ;
    /**
     * 意见反馈提交
     */
    public static final String feedbackAddUrl = baseUrl + "api/app/feedback/add?" ;

}
