/*
 * JUnit test case that builds a new ToolsModel before each test and tries to give it a template
 * object.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

import junit.framework.TestCase;

public class ToolsModelTest extends TestCase {

  ToolsModel dataModel = null;
  List basetemplateDeidList = null;
  JTemplateObject templateObject = null;

  public ToolsModelTest(String name){
    super(name);
  }

  protected void setUp() {
    dataModel = new ToolsModel();
    // Any exception during setup is printed and swallowed, so setUp itself never makes the test
    // fail.
    try {

      ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream("c:\\MDSS2002Client\\Templates\\template"));
      templateObject = (JTemplateObject) basetemplateDeidList.get(0);
      dataModel.setTemplate(templateObject);
      List deids = templateObject.getDeidNewVct();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
  public void testReceiveFrame(){
  }
}
