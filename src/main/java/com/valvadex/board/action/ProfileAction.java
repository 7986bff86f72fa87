/*
 * Loads the logged-in user's profile into a ProfileForm through ProfileData, exposes it as the
 * profileForm attribute and saves a token before forwarding to profile. The user id comes from the
 * login cookies, so only the caller's own profile is loaded.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.ProfileData;
import com.valvadex.board.form.ProfileForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProfileAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        int userId = getUserId(request);
        ProfileData profileData = new ProfileData();
        ProfileForm profileForm = profileData.execute(userId);
        request.setAttribute("profileForm", profileForm);
        saveToken(request);
        return mapping.findForward("profile");
    }
}
