/*
 * Sends a request value object to the BaseServlet endpoint under a base URL and returns the
 * server's result. The base comes either from a URL given directly or from the code base held by a
 * UI init object, and the direct URL wins when both paths are possible. For order and
 * state-machine requests, the attached panel is taken off the request before sending and receives
 * the result afterwards.
 */
package base.client.util;

import base.client.ui.BasePanel;
import base.util.SendObject;
import base.vo.BaseVO;
import base.vo.OrderBaseVO;
import base.vo.OrderResultVO;
import base.vo.ResultVO;
import base.vo.StateMachineBaseVO;
import base.vo.StateMachineResultVO;
import base.vo.UI_InitVO;
import base.vo.URL_VO;

import java.net.URL;

public class BaseServletAgent {

    public static final String VERSION = "$Name:  $, $Id: BaseServletAgent.java,v 1.24 2015/12/07 08:33:01 dev_a Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";

    /**
     * Rebuilt on every doFunc call from whichever base this agent holds.
     */
    private URL servletURL;
    private URL codeBase_url;
    private URL_VO codeBase;

    /**
     * 构造方法
     */
    public BaseServletAgent(URL url) {
        this.codeBase_url = url;
    }

    public BaseServletAgent(UI_InitVO uiVO) {
        this.codeBase = uiVO.getCodeBase();
    }

    /**
     * 初始化URL
     */
    private void setURL(URL _url) throws Exception {
        String _URL = _url.toString() + "BaseServlet";
        servletURL = new URL(_URL);
    }

    /* 
     * 调用Servlet处理该业务数据 <BR>
     * @param data 业务数据VO
     */
    public ResultVO doFunc(BaseVO data) throws Exception {
        // With the UI init constructor codeBase_url stays null, so the code base's HTTP server is
        // used.
        if (codeBase_url != null) {
            setURL(codeBase_url);
        } else {
            setURL(codeBase.getHttpServer());
        }

        BasePanel vBasePanel = null;
        if (data instanceof OrderBaseVO) {
            OrderBaseVO orderData = (OrderBaseVO) data;
            if (orderData.getBasePanel() != null) {
                vBasePanel = (BasePanel) orderData.getBasePanel();
                // The panel is kept locally and cleared from the request, so the request no longer
                // holds it when it is sent.
                orderData.setBasePanel(null);
            }
        }

        if (data instanceof StateMachineBaseVO) {
            StateMachineBaseVO orderData = (StateMachineBaseVO) data;
            if (orderData.getBasePanel() != null) {
                vBasePanel = (BasePanel) orderData.getBasePanel();
                orderData.setBasePanel(null);
            }
        }

        System.out.println("PackageName : " + data.getPackageName() + "." + data.getFunctionName());
        System.out.println("DATA : " + data.getData());
        //数据包裹
        ResultVO rvo = new SendObject().doIt(data, servletURL);
        // The result is cast to the order or state-machine result type that matches the request
        // kind, and the panel is updated only if one was attached.
        if (vBasePanel != null) {
            if (data instanceof OrderBaseVO) {
                vBasePanel.setOrderStatus_FlowEngine((OrderResultVO) rvo);
            } else if (data instanceof StateMachineBaseVO) {
                vBasePanel.setOrderStatus_StateMachine((StateMachineResultVO) rvo);
            }
        }

        return rvo;
    }
}
