/*
 * Renders the DATrep policy options page: a table with a heading, the optin and hcenable
 * checkboxes with their labels and a learn-more message, then a script that manages the boxes and
 * the apply button. It reads the request attributes pso, optin, hcenable, readonly and userAllowed
 * that displaypolicy sets before forwarding here. Message tags come from two handler pools created
 * in _jspInit and released in _jspDestroy, while checkboxes are built fresh on each render. Each
 * helper reports whether a tag asked to skip the rest of the page, and _jspService then stops
 * writing. The script's apply function posts the form to savepolicy.do.
 */
package org.apache.jsp.WEB_002dINF.jsp;

import com.zenrivio.orion.core.ui.tags.MessageTag;
import com.zenrivio.orion.core.ui.tags.input.Checkbox;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;

public final class displayDATRepOptions_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static List jspxDependants;

  public Object getDependants() {
    return jspxDependants;
  }

  /**
   * Handlers for message tags written straight to the page; the second pool serves tags that store
   * their text in a page variable instead.
   */
  private TagHandlerPool messageKeyEscapeNobodyPool;
  private TagHandlerPool messageVarKeyEscapeNobodyPool;

  /**
   * Runs once before any request, so both pools exist before the helpers call get on them.
   */
  public void _jspInit() {
    messageKeyEscapeNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageVarKeyEscapeNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled handlers when the page is taken out of service.
   */
  public void _jspDestroy() {
    messageKeyEscapeNobodyPool.release();
    messageVarKeyEscapeNobodyPool.release();
  }

  /**
   * Writes the markup in document order, calling one helper per tag; any helper returning true
   * ends the response early with whatever has been written.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page, a session is required, a buffer size of 8192, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


    

      out.write("\r\n\r\n");
      out.write("\r\n\r\n<table>\r\n\r\n ");
      out.write("<td ");
      out.write("class=\"orionSummaryHeader\"");
      out.write(" valign=\"top\">\r\n                ");
      if (_jspx_meth_message_key_0(_jspx_page_context))
        return;
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      // Stores the optin label in the page variable optintext without writing it, so it must run
      // before the checkbox that reads that variable.
      if (_jspx_meth_message_var_key_0(_jspx_page_context))
        return;
      out.write("\r\n            ");
      out.write("<td ");
      out.write("class=\"orionSummaryColumn\"");
      out.write(" valign=\"top\">\r\n\t\t\t\t");
      if (_jspx_meth_checkbox_0(_jspx_page_context))
        return;
      out.write("             \r\n\t\t\t");
      out.write("<br>\r\n\t\t\t");
      // Likewise sets hcenabletext before the hcenable checkbox below reads it.
      if (_jspx_meth_message_var_key_1(_jspx_page_context))
        return;
      out.write("\r\n\t\t\t");
      if (_jspx_meth_checkbox_1(_jspx_page_context))
        return;
      out.write("            \r\n\t\t\t");
      out.write("<br>\r\n\t\t\t");
      out.write("<div ");
      out.write("id=\"learnmore\"");
      out.write(">\r\n\t\t\t\t");
      if (_jspx_meth_message_key_1(_jspx_page_context))
        return;
      out.write("\r\n\t\t\t");
      out.write("</div>\r\n\t\t\t");
      out.write("</td>\t\t\t\r\n    \r\n");
      out.write("</table>\r\n\r\n");
      out.write("<script type=\"text/javascript\">\r\n\r\n  ");
      // On load the script applies the starting checkbox state and then lets the form's dirty and
      // valid state switch the apply button on or off.
      out.write("// Core Load handler for things to run when the page loads.\r\n     OrionCore.addLoadHandler(function(){\r\n         _setDefaults();         \r\n         OrionForm.setStateChangeHandler( _formWatcher );\r\n     });\r\n  \r\n     function _setDefaults(){ \t\r\n    \t\r\n    \tif(");
      // readonly and userAllowed are written into the script as text, so the browser compares the
      // literals true and false; a read-only page or a user without the admin permission gets both
      // boxes disabled.
      out.write((String) PageContextImpl.proprietaryEvaluate("${readonly}", java.lang.String.class, _jspx_page_context, null,false) );
      out.write(" == true || ");
      out.write((String) PageContextImpl.proprietaryEvaluate("${userAllowed}", java.lang.String.class, _jspx_page_context, null,false) );
      // _setValue turns each box's checked state into a value of 1 or 0 before submitting, and
      // _enabledisablehcval unchecks and disables hcenable whenever optin is unchecked, the same
      // rule savepolicy applies on the server.
      out.write(" == false)\r\n    \t{\r\n    \t\tOrionCore.setEnabledById( \"check_hcenable\", false );\r\n    \t\tOrionCore.setEnabledById( \"check_optin\", false );\r\n    \t}\r\n    \telse\r\n    \t\t_enabledisablehcval()\r\n    \t\t\r\n \t\tepoDisableApplyButton()\r\n \t\t \r\n \t};\r\n \t\r\n \t// Watch the form status for button toggling\r\n \tfunction _formWatcher(isDirty,isValid){  \t \t\t\r\n \t\t(isDirty && isValid) ? epoEnableApplyButton() : epoDisableApplyButton();\r\n \t};\r\n \t\r\n \tfunction _setValue()\r\n \t{ \t \t\r\n \t\tif(document.getElementById(\"check_optin\").checked == false) \t\t\r\n \t\t\tdocument.getElementById(\"check_optin\").value = \"0\" \t\t\t\r\n \t\t\r\n \t\tif(document.getElementById(\"check_optin\").checked == true) \t\t\r\n\t\t\tdocument.getElementById(\"check_optin\").value = \"1\"\t \t\t\r\n\t\t\r\n \t\tif(document.getElementById(\"check_hcenable\").checked == false)\r\n \t\t\tdocument.getElementById(\"check_hcenable\").value = \"0\"\r\n \t\t\r\n \t\tif(document.getElementById(\"check_hcenable\").checked == true)\r\n \t\t\tdocument.getElementById(\"check_hcenable\").value = \"1\"\r\n\t\t\r\n \t}\r\n \t\r\n \tfunction _enabledisablehcval()\r\n \t{\r\n \t\tif(document.getElementById(\"check_optin\").checked == false)\r\n");
      // Apply first normalizes the box values, then posts the form asynchronously to
      // savepolicy.do; on success the page navigates back.
      out.write(" \t\t{\r\n \t\t\tdocument.getElementById(\"check_hcenable\").checked = false;\r\n \t\t\tOrionCore.setEnabledById( \"check_hcenable\", false ); \t\t\t\t\t\t\r\n \t\t}\r\n \t\tif(document.getElementById(\"check_optin\").checked == true) \t\t\r\n\t\t\tOrionCore.setEnabledById( \"check_hcenable\", true );\t\t\t\t\t\r\n\t\t\r\n \t}\r\n     function epoApplyPolicySettings()\r\n     {    \r\n    \t _setValue(); \t\t    \t\r\n         OrionCore.doAsyncFormAction(\"/MCDATREP1000/savepolicy.do\", null, fnApplyPolicySuccess, fnApplyPolicyFailure);\r\n\r\n           // return false so that you can handle validation\r\n           return false;\r\n     }\r\n\r\n      function epoCancelPolicySettings()\r\n      {\r\n            //OrionCore.doAsyncFormAction(\"/MCDATREP1000/clearpolicy.do\", null, null, null);\r\n      }\r\n\r\n      function fnApplyPolicySuccess()\r\n      {\r\n           fnGoBack(); // This is a ePO function and recommended.\r\n      }\r\n\r\n      function fnApplyPolicyFailure()\r\n      {\r\n    \t  \r\n           // Looks like some validation failed or some other error occured\r\n      }\r\n      \r\n      \r\n");
      out.write("</script>");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory on every path, including early returns from a
      // helper.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes the options heading message, HTML-escaped. Returns true only when the tag ends with
   * SKIP_PAGE; the handler goes back to its pool on both paths so it can be reused.
   */
  private boolean _jspx_meth_message_key_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  orion:message
    MessageTag _jspx_th_message_key_0 = (MessageTag) messageKeyEscapeNobodyPool.get(MessageTag.class);
    _jspx_th_message_key_0.setPageContext(_jspx_page_context);
    _jspx_th_message_key_0.setParent(null);
    _jspx_th_message_key_0.setKey("MCDATREP1000.policy.options");
    _jspx_th_message_key_0.setEscape("html");
    int _jspx_eval_message_key_0 = _jspx_th_message_key_0.doStartTag();
    if (_jspx_th_message_key_0.doEndTag() == Tag.SKIP_PAGE) {
      messageKeyEscapeNobodyPool.reuse(_jspx_th_message_key_0);
      return true;
    }
    messageKeyEscapeNobodyPool.reuse(_jspx_th_message_key_0);
    return false;
  }

  /**
   * Same pattern as the heading message, but from the var pool, and the text goes into optintext
   * rather than onto the page.
   */
  private boolean _jspx_meth_message_var_key_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  orion:message with var
    MessageTag _jspx_th_message_var_key_0 = (MessageTag) messageVarKeyEscapeNobodyPool.get(MessageTag.class);
    _jspx_th_message_var_key_0.setPageContext(_jspx_page_context);
    _jspx_th_message_var_key_0.setParent(null);
    _jspx_th_message_var_key_0.setKey("MCDATREP1000.policy.optin");
    _jspx_th_message_var_key_0.setEscape("html");
    _jspx_th_message_var_key_0.setVar("optintext");
    int _jspx_eval_message_var_key_0 = _jspx_th_message_var_key_0.doStartTag();
    if (_jspx_th_message_var_key_0.doEndTag() == Tag.SKIP_PAGE) {
      messageVarKeyEscapeNobodyPool.reuse(_jspx_th_message_var_key_0);
      return true;
    }
    messageVarKeyEscapeNobodyPool.reuse(_jspx_th_message_var_key_0);
    return false;
  }

  /**
   * Builds the optin checkbox as a new handler each time; its value comes from the General optin
   * setting of pso, its checked state from the optin attribute, and its label from optintext.
   * Clicking it runs the script's _enabledisablehcval, so hcenable follows optin. Always returns
   * false, so it never stops the page.
   */
  private boolean _jspx_meth_checkbox_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  orion:checkbox
    Checkbox _jspx_th_checkbox_0 = new Checkbox();
    _jspx_th_checkbox_0.setJspContext(_jspx_page_context);
    _jspx_th_checkbox_0.setId("check_optin");
    _jspx_th_checkbox_0.setName("optin");
    Object _jspx_value_1 =  PageContextImpl.proprietaryEvaluate("${pso.sections[\"General\"].settings[\"optin\"]}", java.lang.Object.class, _jspx_page_context, null,false);
    _jspx_th_checkbox_0.setDynamicAttribute(null, "value", _jspx_value_1);
    // The Boolean attribute is coerced to the text true or false; if displaypolicy found no
    // settings the attribute is absent and the text is empty.
    _jspx_th_checkbox_0.setChecked((String) PageContextImpl.proprietaryEvaluate("${optin}", java.lang.String.class, _jspx_page_context, null,false));
    _jspx_th_checkbox_0.setText((String) PageContextImpl.proprietaryEvaluate("${optintext}", java.lang.String.class, _jspx_page_context, null,false));
    _jspx_th_checkbox_0.setDynamicAttribute(null, "onclick",  new String("_enabledisablehcval()"));
    _jspx_th_checkbox_0.doTag();
    return false;
  }

  /**
   * Stores the hcenable label in hcenabletext for the second checkbox.
   */
  private boolean _jspx_meth_message_var_key_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  orion:message with var
    MessageTag _jspx_th_message_var_key_1 = (MessageTag) messageVarKeyEscapeNobodyPool.get(MessageTag.class);
    _jspx_th_message_var_key_1.setPageContext(_jspx_page_context);
    _jspx_th_message_var_key_1.setParent(null);
    _jspx_th_message_var_key_1.setKey("MCDATREP1000.policy.hcenable");
    _jspx_th_message_var_key_1.setEscape("html");
    _jspx_th_message_var_key_1.setVar("hcenabletext");
    int _jspx_eval_message_var_key_1 = _jspx_th_message_var_key_1.doStartTag();
    if (_jspx_th_message_var_key_1.doEndTag() == Tag.SKIP_PAGE) {
      messageVarKeyEscapeNobodyPool.reuse(_jspx_th_message_var_key_1);
      return true;
    }
    messageVarKeyEscapeNobodyPool.reuse(_jspx_th_message_var_key_1);
    return false;
  }

  /**
   * Builds the hcenable checkbox like the optin one, from the hcenable setting, attribute and
   * label, but with no click handler; its enabled state is driven from the optin box.
   */
  private boolean _jspx_meth_checkbox_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  orion:checkbox
    Checkbox _jspx_th_checkbox_1 = new Checkbox();
    _jspx_th_checkbox_1.setJspContext(_jspx_page_context);
    _jspx_th_checkbox_1.setId("check_hcenable");
    _jspx_th_checkbox_1.setName("hcenable");
    Object _jspx_value_2 =  PageContextImpl.proprietaryEvaluate("${pso.sections[\"General\"].settings[\"hcenable\"]}", java.lang.Object.class, _jspx_page_context, null,false);
    _jspx_th_checkbox_1.setDynamicAttribute(null, "value", _jspx_value_2);
    _jspx_th_checkbox_1.setChecked((String) PageContextImpl.proprietaryEvaluate("${hcenable}", java.lang.String.class, _jspx_page_context, null,false));
    _jspx_th_checkbox_1.setText((String) PageContextImpl.proprietaryEvaluate("${hcenabletext}", java.lang.String.class, _jspx_page_context, null,false));
    _jspx_th_checkbox_1.doTag();
    return false;
  }

  /**
   * Writes the learn-more message with escaping set to None rather than the html used by the other
   * messages; otherwise it follows the same pool and SKIP_PAGE handling as the heading.
   */
  private boolean _jspx_meth_message_key_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  orion:message
    MessageTag _jspx_th_message_key_1 = (MessageTag) messageKeyEscapeNobodyPool.get(MessageTag.class);
    _jspx_th_message_key_1.setPageContext(_jspx_page_context);
    _jspx_th_message_key_1.setParent(null);
    _jspx_th_message_key_1.setKey("MCDATREP1000.learn.more");
    _jspx_th_message_key_1.setEscape("None");
    int _jspx_eval_message_key_1 = _jspx_th_message_key_1.doStartTag();
    if (_jspx_th_message_key_1.doEndTag() == Tag.SKIP_PAGE) {
      messageKeyEscapeNobodyPool.reuse(_jspx_th_message_key_1);
      return true;
    }
    messageKeyEscapeNobodyPool.reuse(_jspx_th_message_key_1);
    return false;
  }
}
