package com.valvadex.board;

/**
 * 全局变量类。
 */
public class Global {
    /** 版主分隔符 */
    public static final String MODERATOR_DELIMS = ",";

    /** 管理员ID号 */
    public static final int ADMIN_ID = 1;

    /** Cookie默认有效期（30天） */
    public static final int DEFAULT_COOKIE_MAX_AGE = 60 * 60 * 24 * 30;

    /** 留言最大长度 */
    public static final int MAX_MESSAGE_LENGTH = 8000;

    /** 签名最大长度 */
    public static final int MAX_SIGNATURE_LENGTH = 200;

    /** 主题最小长度 */
    public static final int MIN_TOPIC_LENGTH = 3;

    /** 留言最小长度 */
    public static final int MIN_MESSAGE_LENGTH = 3;

    /** 用户名最小长度 */
    public static final int MIN_USERNAME_LENGTH = 3;

    /** 密码最小长度 */
    public static final int MIN_PASSWORD_LENGTH = 6;

    /** 邮箱最小长度 */
    public static final int MIN_EMAIL_LENGTH = 6;
}
