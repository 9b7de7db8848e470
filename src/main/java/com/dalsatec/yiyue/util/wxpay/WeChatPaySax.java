/*
 * SAX handler that reads a WeChat pay XML reply into a WeChatPayBean. startDocument makes a fresh
 * bean, startElement records the current tag in preTag, characters stores text under five known
 * tag names, and endElement clears the tag. After parsing, the caller reads the result through
 * getWeChatPayBean.
 */
package com.dalsatec.yiyue.util.wxpay;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WeChatPaySax extends DefaultHandler {
    private WeChatPayBean weChatPayBean;
    /**
     * Being null between elements keeps text after a closing tag, such as a newline before the
     * next tag, out of the bean.
     */
    private String preTag;//存储标签名字

    public WeChatPayBean getWeChatPayBean() {
        return weChatPayBean;
    }

    public void setWeChatPayBean(WeChatPayBean weChatPayBean) {
        this.weChatPayBean = weChatPayBean;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        String string = new String(ch, start, length);

        // Only null or empty text is skipped; whitespace-only text still passes and is stored if
        // preTag is set.
        if ((weChatPayBean != null) && (!TextUtils.isEmpty(string))) {
            if ("return_code".equals(preTag)) {
                weChatPayBean.setReturn_code(string);
            } else if ("return_msg".equals(preTag)) {
                weChatPayBean.setReturn_msg(string);
            } else if ("result_code".equals(preTag)) {
                weChatPayBean.setResult_code(string);
            } else if ("err_code_des".equals(preTag)) {
                weChatPayBean.setErr_code_des(string);
            } else if ("prepay_id".equals(preTag)) {
                weChatPayBean.setPrepay_id(string);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        preTag = null;//当解析的元素走到</xxx>之类的结束标签后，把preTag清空
    }

    @Override
    public void startDocument() throws SAXException {
        // Replaces any bean given through setWeChatPayBean, so each parse starts from an empty
        // bean.
        weChatPayBean = new WeChatPayBean();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
            // qName is the tag as written, prefix included, so a prefixed tag matches none of the
            // names in characters.
            preTag = qName;
    }

}
