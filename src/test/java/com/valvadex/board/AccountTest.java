/*
 * Exercises account handling end to end: registration, login and logout, profile edits and pages
 * that need a login, by sending HTTP requests through the helpers of BoardTestCase and checking
 * the returned page text. Tests rely on starting with no members, since ids and counts are
 * asserted from 1 and 0.
 */
package com.valvadex.board;

import static org.junit.Assert.assertFalse;

import java.net.http.HttpClient;

import org.junit.Test;

public class AccountTest extends BoardTestCase {
    @Test
    public void registeringGivesTheFirstAccountIdOne() throws Exception {
        assertContains(get(browser(), "/register.do"), "name=\"userName\"", "name=\"email\"");
        // Ids are expected to count up from 1 in registration order, and the registration helper
        // to use the name at example.org as the address.
        assertContains(register("alice", "secret1"), "Welcome, alice: you are member 1, with the e-mail address alice@example.org.");
        assertContains(register("bob", "secret2"), "you are member 2");
        assertContains(get(browser(), "/home.do"), "Members: 2");
    }

    @Test
    public void registrationSwitchedOffShowsItsMessage() throws Exception {
        // Changes the setting straight in the database rather than through a page.
        sql("UPDATE tb_setting SET registerEnabled=0");
        assertContains(get(browser(), "/register.do"), "Registration is closed.");
    }

    @Test
    public void takenNameOrEmailInEitherCaseIsRefused() throws Exception {
        register("alice", "secret1");
        // Upper-case variants of an existing name and address must both be refused, and the member
        // count must stay 1.
        assertContains(post(browser(), "/registerX.do", "userName", "ALICE", "password", "secret2", "email", "other@example.org"),
                "<span class=\"error\">This user name is taken.</span>");
        assertContains(post(browser(), "/registerX.do", "userName", "carol", "password", "secret2", "email", "Alice@Example.org"),
                "<span class=\"error\">This e-mail address is taken.</span>");
        assertContains(get(browser(), "/home.do"), "Members: 1");
    }

    @Test
    public void fieldsUnderTheirBoundsReturnToTheFormAndWriteNothing() throws Exception {
        // Each value is one character under the limit its message names: 2 against 3, 5 against 6,
        // 5 against 6.
        String page = post(browser(), "/registerX.do", "userName", "al", "password", "12345", "email", "a@b.c");
        assertContains(page, "at least 3 characters", "at least 6 characters", "The e-mail address needs at least 6");
        assertContains(get(browser(), "/home.do"), "Members: 0");
        register("alice", "secret1");
        HttpClient alice = login("alice", "secret1");
        assertContains(post(alice, "/profileX.do", "email", "alice@example.org", "password", "short",
                "signature", "x".repeat(201)), "The password needs at least 6", "The signature may have at most 200");
        // An empty signature box shows that the rejected profile post wrote nothing.
        assertContains(get(alice, "/profile.do"), "<textarea name=\"signature\" cols=\"60\" rows=\"3\"></textarea>");
    }

    @Test
    public void loggingInWithTheRightPasswordOnlyAndLoggingOut() throws Exception {
        register("alice", "secret1");
        // cookieMaxAge -1 asks for a session cookie; a wrong password must return the login form
        // again.
        assertContains(post(browser(), "/loginX.do", "userName", "alice", "password", "wrong1", "cookieMaxAge", "-1"),
                "Wrong user name or password.", "name=\"password\"");
        HttpClient alice = login("alice", "secret1");
        assertContains(get(alice, "/home.do"), "user.do?userId=1\">alice</a>", "/logout.do");
        String page = get(alice, "/logout.do");
        assertContains(page, "Guest", "/login.do");
        // After logout no logged-in banner may remain.
        assertFalse(page.contains("Logged in as"));
    }

    @Test
    public void profileKeepsThePasswordWhenEmptyAndReplacesItWhenGiven() throws Exception {
        register("alice", "secret1");
        HttpClient alice = login("alice", "secret1");
        assertContains(get(alice, "/profile.do"), "value=\"alice@example.org\"");
        assertContains(post(alice, "/profileX.do", "email", "new@example.org", "showEmail", "1", "avatar", "2",
                "location", "Lyon", "signature", "my sig", "password", ""), "Your profile is saved.", "user.do?userId=1");
        assertContains(get(browser(), "/user.do?userId=1"), "<td>Lyon</td>", "<td>my sig</td>", "new@example.org");
        // Logging in again with the old password after an empty password field is how this test
        // checks that the field left the password unchanged.
        login("alice", "secret1");
        post(alice, "/profileX.do", "email", "new@example.org", "password", "secret2");
        login("alice", "secret2");
        // After the change the old password must fail.
        assertContains(post(browser(), "/loginX.do", "userName", "alice", "password", "secret1", "cookieMaxAge", "-1"),
                "Wrong user name or password.");
    }

    @Test
    public void handEditedLoginCookiesLogNobodyIn() throws Exception {
        register("alice", "secret1");
        register("bob", "secret2");
        HttpClient bob = login("bob", "secret2");
        // Pointing the userId cookie at another account, or the userName cookie at another name,
        // must not log anyone in.
        editCookie(bob, "userId", "1");
        assertContains(get(bob, "/admin/sql.do"), "Please log in first.");
        bob = login("bob", "secret2");
        editCookie(bob, "userName", "alice");
        assertContains(get(bob, "/profile.do"), "Please log in first.");
    }

    @Test
    public void guestIsSentToLogIn() throws Exception {
        HttpClient guest = browser();
        // Each protected page, admin and logout included, must show the login prompt and form to a
        // guest.
        for (String path : new String[] {"/profile.do", "/post.do?forumId=1", "/reply.do?topicId=1",
                "/moderate.do?command=lock&id=1", "/logout.do", "/admin/sql.do"}) {
            assertContains(get(guest, path), "Please log in first.", "action=\"/loginX.do");
        }
    }
}
