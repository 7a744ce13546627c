/*
 * Orders beans by uppercased pinyin, placing entries that start with A to Z before all others.
 */
package com.dranenix.sdkwiki.activity;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<WikiCitiaoBean> {

	public int compare(WikiCitiaoBean o1, WikiCitiaoBean o2) {
		String pinyin1 = o1.getPinyin().toUpperCase();
		String pinyin2 = o2.getPinyin().toUpperCase();
		// If both start with a letter, compareTo decides; if only the first does, the result is
		// -1; if only the second does, 1; if neither does, compareTo decides. For example, BAI
		// against 3D gives -1. Empty pinyin fails at charAt.
		if((pinyin1.charAt(0)>='A'&& pinyin1.charAt(0)<='Z')){
			if((pinyin2.charAt(0)>='A'&& pinyin2.charAt(0)<='Z')){
				return pinyin1.compareTo(pinyin2);
			}
		}else{
			return (pinyin2.charAt(0)>='A'&& pinyin2.charAt(0)<='Z') ? 1 : pinyin1.compareTo(pinyin2);
		}
		return -1;
	}

}
