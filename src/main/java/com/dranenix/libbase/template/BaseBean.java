package com.dranenix.libbase.template;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 *  基础JavaBean
 *
 */
public class BaseBean extends DataSupport implements Serializable{
}
