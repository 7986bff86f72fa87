/*
 * Struts form that carries SQL text in from the request and a result list and message back out to
 * the page; it has no validation of its own.
 */
package com.valvadex.board.admin;

import java.util.List;
import org.apache.struts.action.ActionForm;

public class SqlForm extends ActionForm {
    private String sql;
    private List list;
    private String message;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
