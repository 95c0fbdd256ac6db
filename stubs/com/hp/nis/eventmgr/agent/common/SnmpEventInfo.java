// Stand-in for the event manager host's event record: each field that is set, in the order it was set.
package com.hp.nis.eventmgr.agent.common;

import com.hp.nis.eventmgr.agent.msnmp.SnmpOid;
import com.hp.nis.eventmgr.common.EventInfoKeys;
import com.hp.nis.eventmgr.common.IEventInfo;
import com.hp.nis.util.common.WellKnownNamesEnum;
import com.hp.nis.util.common.eventmgr.EventCategoriesEnum;
import com.hp.nis.util.common.eventmgr.EventEntityEnum;
import com.hp.nis.util.common.eventmgr.EventSubEntity1Enum;
import com.hp.nis.util.common.eventmgr.EventSubEntity2Enum;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class SnmpEventInfo implements IEventInfo {

	private final Map<String, Object> m_fields = new LinkedHashMap<String, Object>();

	public Object get(String field) {
		return m_fields.get(field);
	}

	public void setNetworkEventId(long id) { m_fields.put("networkEventId", id); }
	public void setTimestamp(Calendar timestamp) { m_fields.put("timestamp", timestamp.getTime()); }
	public void setAgentId(String agentId) { m_fields.put("agentId", agentId); }
	public void setEventId(SnmpOid eventId) { m_fields.put("eventId", eventId); }
	public void setCategories(EventCategoriesEnum category) { setCategories(category.getIndex()); }
	public void setCategories(int categoryMask) { m_fields.put("categories", categoryMask); }
	public void setType(int type) { m_fields.put("type", type); }
	public void setSource(String source) { m_fields.put("source", source); }
	public void setSeverity(int severity) { m_fields.put("severity", severity); }
	public void setItem(EventInfoKeys key, String value) { m_fields.put("item." + key, value); }
	public void setTrapDefnProperty(String name, String value) { m_fields.put("trapDefnProperty." + name, value); }
	public void setProperty(WellKnownNamesEnum name, String value) { m_fields.put("property." + name, value); }
	public void setBaseText(String text) { m_fields.put("baseText", text); }
	public String getBaseText() { return (String) m_fields.get("baseText"); }
	public void setGeneratingEntity(EventEntityEnum entity) { m_fields.put("generatingEntity", entity); }
	public void setGeneratingSubEntity1(EventSubEntity1Enum entity) { m_fields.put("generatingSubEntity1", entity); }
	public void setGeneratingSubEntity2(EventSubEntity2Enum entity) { m_fields.put("generatingSubEntity2", entity); }
	public void setGeneratingSubEntity3(String entity) { m_fields.put("generatingSubEntity3", entity); }
	public void setUserDefinedText1(String text) { m_fields.put("userDefinedText1", text); }
	public void setOccurences(int occurences) { m_fields.put("occurences", occurences); }
	public void setSecuritySourceIp(String ip) { m_fields.put("securitySourceIp", ip); }
	public String getSecuritySourceIp() { return (String) m_fields.get("securitySourceIp"); }
	public void setSecuritySourceMac(String mac) { m_fields.put("securitySourceMac", mac); }
	public void setSecurityDestIp(String ip) { m_fields.put("securityDestIp", ip); }
	public void setSecurityDestMac(String mac) { m_fields.put("securityDestMac", mac); }

	public String toString() {
		return m_fields.toString();
	}
}
