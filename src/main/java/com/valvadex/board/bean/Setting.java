/*
 * Holds the board settings row read by CommonData.getSetting. It stores a registration flag as an
 * int and the page sizes ForumData uses: rangeTopic for topics per forum page and rangeMessage for
 * messages per topic page.
 */
package com.valvadex.board.bean;

public class Setting {
	private int registerEnabled;
	private int rangeTopic;
	private int rangeMessage;

	public int getRegisterEnabled() {
		return registerEnabled;
	}

	public void setRegisterEnabled(int registerEnabled) {
		this.registerEnabled = registerEnabled;
	}

	public int getRangeTopic() {
		return rangeTopic;
	}

	public void setRangeTopic(int rangeTopic) {
		this.rangeTopic = rangeTopic;
	}

	public int getRangeMessage() {
		return rangeMessage;
	}

	public void setRangeMessage(int rangeMessage) {
		this.rangeMessage = rangeMessage;
	}
}
