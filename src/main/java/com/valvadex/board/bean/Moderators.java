/*
 * Parses a forum's moderator id list and its matching name list, both joined by
 * Global.MODERATOR_DELIMS, into Moderator pairs matched by position. It can also answer whether a
 * given user id is one of them.
 */
package com.valvadex.board.bean;

import com.valvadex.board.Global;
import com.valvadex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Moderators {
	private List list=new ArrayList();
	
	public Moderators(String ids,String names) {
		if (!StringUtil.empty(ids)) {
			String[] idArray=StringUtil.split(ids,Global.MODERATOR_DELIMS);
			String[] nameArray=StringUtil.split(names,Global.MODERATOR_DELIMS);
			for (int i=0;i<idArray.length;i++){
				int id=StringUtil.parseInt(idArray[i]);
				// The ids set the count, so with three ids and two names the third moderator gets
				// a null name.
				String name=i<nameArray.length?nameArray[i]:null;
				Moderator m=new Moderator(id,name);
				list.add(m);
			}
		}	
	}
	
	public List getList() {
		return list;	
	}
	
	public boolean isModerator(int id) {
		boolean result=false;
		// Scans the whole list without stopping at a match, and duplicate ids make no difference
		// to the result.
		for (int i=0;i<list.size();i++){
			Moderator moderator=(Moderator)list.get(i);
			if (id==moderator.getId()) {
				result=true;
			}
		}
		
		return result;
	}	

	public class Moderator {
		private int id;
		private String name;
		
		Moderator(int id,String name) {	
			this.id=id;
			this.name=name;
		}
		
		public int getId() {
			return id;	
		}	
		
		public String getName() {
			return name;	
		}
	}
	
	/**
	 * Manual check that prints the parsed moderators and the result of one membership test.
	 */
	public static void main(String[] args) {
		Moderators ms=new Moderators("1,2,3",null);
		List ml=ms.getList();
		System.out.println(ml.size());
		for (int i=0;i<ml.size();i++) {
			Moderator o=(Moderator)ml.get(i);
			System.out.println(o.getId()+"|"+o.getName());	
		}
		
		System.out.println(ms.isModerator(2));
	}
	
}
