/*
 * Prepares the new-topic form for a forum. It refuses first when the posting user is unknown or
 * not enabled, then when the forum is missing, then when the forum is locked. Both checks share
 * one connection, and on success the method returns a PostForm carrying the forum id and name. SQL
 * failures become ApplicationException.
 */
package com.valvadex.board.data;

import com.valvadex.board.ConnectionManager;
import com.valvadex.board.Global;
import com.valvadex.board.bean.Moderators;
import com.valvadex.board.exception.ApplicationException;
import com.valvadex.board.exception.ForumLockedException;
import com.valvadex.board.exception.NoSuchForumException;
import com.valvadex.board.exception.UserDisabledException;
import com.valvadex.board.form.PostForm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PostData {

    /**
     * Constructor for PostData.
     */
    public PostData() {
        super();
    }

    public PostForm execute(int forumId, int userId)
            throws ApplicationException, NoSuchForumException, ForumLockedException, UserDisabledException {

        Connection connection = null;
        PostForm postForm = new PostForm();
        postForm.setForumId(forumId);

        try {

            connection = ConnectionManager.getInstance().getDataSource().getConnection();

            // 用户是否有效
            String sqlSelect = "SELECT 1 FROM tb_user WHERE enabled=1 AND id=?";

            PreparedStatement pstmt = connection.prepareStatement(sqlSelect);

            pstmt.setInt(1, userId);

            ResultSet rs = pstmt.executeQuery();

            boolean userExist = false;
            // Any returned row means the id exists with enabled=1; a disabled user and an unknown
            // id both raise UserDisabledException.
            while (rs.next()) {

                userExist = true;
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            if (!userExist) {

                throw new UserDisabledException();
            }

            // 取得论坛资料。
            sqlSelect = "SELECT name,locked,moderatorids FROM tb_forum WHERE id = ?";

            pstmt = connection.prepareStatement(sqlSelect);

            pstmt.setInt(1, forumId);

            rs = pstmt.executeQuery();

            boolean exist = false;
            int forumLocked = 0;
            Moderators moderators = null;

            // moderators stays null when no row matches, so the existence check below must run
            // before isModerator can be reached.
            while (rs.next()) {

                exist = true;
                postForm.setForumName(rs.getString(1));
                forumLocked = rs.getInt(2);
                moderators = new Moderators(rs.getString(3), rs.getString(3));
            }
            rs.close();
            rs = null;
            pstmt.close();
            pstmt = null;

            if (!exist) {

                throw new NoSuchForumException();
            }

            // A locked forum (locked == 1) still admits the admin and the forum's moderators. A
            // regular user in a forum with locked 1 gets ForumLockedException; with locked 0 the
            // short-circuit never consults the moderator list.
            if (userId != Global.ADMIN_ID && forumLocked == 1 && !moderators.isModerator(userId)) {

                throw new ForumLockedException();
            }
        } catch (SQLException e) {

            throw new ApplicationException(e);
        } finally {

            if (connection != null) {

                try {

                    connection.close();
                } catch (SQLException e) {
                }
            }
        }
        // On success the form holds only the forum id and name.
        return postForm;
    }
}
