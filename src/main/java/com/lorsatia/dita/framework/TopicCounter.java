package com.lorsatia.dita.framework;

// counts compare stage events reported for one topic
class TopicCounter {
	int count;
}
