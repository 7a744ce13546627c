package com.dranenix.sdkwiki.activity;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<WikiCitiaoBean> {

	public int compare(WikiCitiaoBean o1, WikiCitiaoBean o2) {
		String o1l = o1.getPinyin().toUpperCase();
		String o2l = o2.getPinyin().toUpperCase();
		if((o1l.charAt(0)>='A'&& o1l.charAt(0)<='Z')){
			if((o2l.charAt(0)>='A'&& o2l.charAt(0)<='Z')){
				return o1l.compareTo(o2l);
			}
		}else{
			return (o2l.charAt(0)>='A'&& o2l.charAt(0)<='Z') ? 1 : o1l.compareTo(o2l);
		}
		return -1;
	}

}
