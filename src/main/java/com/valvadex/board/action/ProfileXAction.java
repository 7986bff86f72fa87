/*
 * Saves the submitted profile for the user named by the login cookies, whatever id the form might
 * hold. The flag passed to ProfileXData records whether the password field was filled in, and the
 * success message carries the user id.
 */
package com.valvadex.board.action;

import com.valvadex.board.data.ProfileXData;
import com.valvadex.board.form.ProfileForm;
import com.valvadex.util.EncryptUtil;
import com.valvadex.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ProfileXAction extends AuthorityAction {
    public ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ProfileForm profileForm = (ProfileForm) form;
        int id = getUserId(request);
        String password = profileForm.getPassword();
        String email = profileForm.getEmail();
        int avatar = profileForm.getAvatar();
        String location = profileForm.getLocation();
        int showEmail = profileForm.getShowEmail();
        String signature = profileForm.getSignature();
        boolean changePassword = false;
        // Tested on the typed text, before encryption replaces it.
        if (!StringUtil.empty(password))
            changePassword = true;
        // Encryption runs even for an empty field; the flag, not this value, tells the data layer
        // whether a new password was given.
        password = EncryptUtil.encrypt(password);
        ProfileXData profileXData = new ProfileXData();
        profileXData.execute(changePassword, id, password, email, showEmail, avatar,
                location, signature);
        ActionMessages messages = new ActionMessages();
        messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                "messages.profileSuccess", String.valueOf(id)));
        saveMessages(request, messages);
        return mapping.findForward("profileX");
    }
}
